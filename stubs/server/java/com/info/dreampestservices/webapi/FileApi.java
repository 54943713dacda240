// Stand-in for the web API's file endpoints: the multipart uploads of images, signatures, audio
// and documents (each file is stored under the upload folder, dps.uploadDir, in its Documents
// folder and listed in the store with the form's other fields) and the download of a stored file
// by its path under /Documents (uploaded, or a document of the data folder's Documents).
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

final class FileApi {

    private static final String[] UPLOADS = {"UploadImageAsync", "UploadMultipleImageAsync", "UploadSignatureAsync",
            "UploadAudioAsync", "UploadCustomerAddressImageAsync", "UploadWoWdoProblemIdentificationImageAsync",
            "UploadGraphXMLFileAsync", "UploadTargetImageAsync", "UploadCheckImagesAsync", "UploadServiceAddressDocAsync",
            "UploadConditionImageAsync", "UploadOtherDocsAsync"};

    private FileApi() {
    }

    static void register(WebApiServer s) {
        for (String upload : UPLOADS) {
            String folder = upload.equals("UploadServiceAddressDocAsync") ? "/Documents/ServiceAddressDocs/" : "/Documents/UploadImages/";
            s.route("POST", "/api/File/" + upload, r -> upload(s, r, folder));
        }
        s.route("GET", "/Documents", r -> download(s, r));
    }

    /** Stores each file part of the multipart body and answers its name, folder, extension and length. */
    static JsonArray upload(WebApiServer s, WebApiServer.Request r, String folder) throws IOException {
        String type = r.header("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so the indexes found in the text are byte offsets
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        JsonArray stored = new JsonArray();
        for (int start = body.indexOf(boundary); start >= 0; ) {
            int next = body.indexOf(boundary, start + boundary.length());
            int headerEnd = body.indexOf("\r\n\r\n", start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = body.substring(start, headerEnd);
            byte[] content = Arrays.copyOfRange(r.body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name"), fileName = attribute(headers, "filename");
            if (fileName == null) {
                fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
            } else {
                File file = new File(new File(s.uploadDir, folder), new File(fileName).getName());
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), content);
                JsonObject info = new JsonObject();
                info.addProperty("Name", file.getName());
                info.addProperty("RelativePath", folder);
                info.addProperty("Extension", file.getName().contains(".") ? file.getName().substring(file.getName().lastIndexOf('.')) : "");
                info.addProperty("Length", String.valueOf(content.length));
                stored.add(info);
            }
            start = next;
        }
        for (int i = 0; i < stored.size(); i++) {
            JsonObject record = stored.get(i).getAsJsonObject().deepCopy();
            record.add("Fields", fields);
            record.addProperty("UploadedDate", JsonStore.now());
            s.store.put("files", record, "RelativePath", "Name");
        }
        return stored;
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        return at < 0 ? null : headers.substring(at + name.length() + 3, headers.indexOf('"', at + name.length() + 3));
    }

    /**
     * A stored file by its path, such as /Documents/UploadImages/a.jpg: an uploaded one, else one of
     * the data folder's (the documents that the data's leads name); null (404) when there is none.
     */
    static byte[] download(WebApiServer s, WebApiServer.Request r) throws IOException {
        for (File folder : new File[]{s.uploadDir, s.store.dataDir}) {
            File root = folder.getCanonicalFile();
            File file = new File(root, URLDecoder.decode(r.rawPath, "UTF-8")).getCanonicalFile();
            if (file.getPath().startsWith(root.getPath() + File.separator) && file.isFile()) {
                return Files.readAllBytes(file.toPath());
            }
        }
        return null;
    }
}
