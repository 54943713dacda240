// The web API stand-in's memory: the data files of stubs/server/data (company, branches,
// employees, appointments, masters) and the records the app posts, as named lists of JSON
// objects. A string value "@day+N" or "@day+NTHH:mm:ss" in a data file is read as today plus N
// days (at that time, as 2024-05-01T09:00:00), "@mdy+N" as that day in MM/dd/yyyy, so the day's
// appointments exist whenever the server runs.
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class JsonStore {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern DAY = Pattern.compile("@(day|mdy)([+-]\\d+)?(T\\d\\d:\\d\\d(:\\d\\d)?)?");

    final File dataDir;
    private final Map<String, List<JsonObject>> lists = new HashMap<>();

    JsonStore(File dataDir) {
        this.dataDir = dataDir;
    }

    /** The content of data/NAME.json ("masters/NAME" for a master), a fresh copy on each call. */
    synchronized JsonElement file(String name) {
        return read(name);
    }

    /** The list NAME: loaded from data/NAME.json when there is one, then kept with what the app posts. */
    synchronized List<JsonObject> list(String name) {
        List<JsonObject> list = lists.get(name);
        if (list == null) {
            list = new ArrayList<>();
            if (new File(dataDir, name + ".json").exists()) {
                for (JsonElement e : read(name).getAsJsonArray()) {
                    list.add(e.getAsJsonObject());
                }
            }
            lists.put(name, list);
        }
        return list;
    }

    synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (test.test(o)) {
                found.add(o);
            }
        }
        return found;
    }

    /** The first record of NAME whose value at path equals value (in any case), or null. */
    synchronized JsonObject find(String name, String path, String value) {
        List<JsonObject> found = where(name, o -> str(o, path).equalsIgnoreCase(value));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stores record in NAME in place of the one with the same values at the key paths. */
    synchronized void put(String name, JsonObject record, String... keyPaths) {
        List<JsonObject> list = list(name);
        for (int i = 0; i < list.size(); i++) {
            if (key(list.get(i), keyPaths).equalsIgnoreCase(key(record, keyPaths))) {
                list.set(i, record);
                return;
            }
        }
        list.add(record);
    }

    /** Stores record in NAME in place of the one with the same value at path. */
    void put(String name, String path, JsonObject record) {
        put(name, record, path);
    }

    private static String key(JsonObject record, String... paths) {
        StringBuilder key = new StringBuilder();
        for (String path : paths) {
            key.append(str(record, path)).append('/');
        }
        return key.toString();
    }

    /** The employee whose value in one of the fields (such as UserName, PrimaryEmail) is value, or null. */
    JsonObject employee(String value, String... fields) {
        for (String field : fields) {
            JsonObject employee = value.isEmpty() ? null : find("employees", field, value);
            if (employee != null) {
                return employee;
            }
        }
        return null;
    }

    /** True when key is the company's key. */
    boolean isCompany(String key) {
        return str(file("company").getAsJsonObject(), "Company.CompanyKey").equalsIgnoreCase(key);
    }

    private JsonElement read(String name) {
        try {
            File file = new File(dataDir, name + ".json");
            return resolve(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("No data file " + name + " in " + dataDir.getAbsolutePath(), e);
        }
    }

    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolve(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolve(array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DAY.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate day = LocalDate.now().plusDays(m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
                String time = m.group(3) == null ? "T00:00:00" : m.group(4) == null ? m.group(3) + ":00" : m.group(3);
                return new JsonPrimitive(m.group(1).equals("mdy") ? day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) : day + time);
            }
        }
        return e;
    }

    /** The value at a dotted path ("WorkorderDetail.WorkorderId") as text, or "" when missing or null. */
    static String str(JsonObject o, String path) {
        JsonElement e = get(o, path);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static JsonElement get(JsonObject o, String path) {
        JsonElement e = o;
        for (String part : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) {
                return null;
            }
            e = e.getAsJsonObject().get(part);
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    static JsonObject obj(JsonObject o, String path) {
        JsonElement e = get(o, path);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String path) {
        JsonElement e = get(o, path);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static double num(JsonObject o, String path) {
        try {
            return Double.parseDouble(str(o, path));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return LocalDateTime.now().format(ISO);
    }

    /** The date of a value such as "2024-05-01T09:00:00", "05/01/2024" or "5/1/2024 09:00 AM", or null. */
    static LocalDate day(String value) {
        String v = value.trim();
        try {
            if (v.length() >= 10 && v.charAt(4) == '-') {
                return LocalDate.parse(v.substring(0, 10));
            }
            String[] mdy = v.split("[ T]")[0].split("/");
            return LocalDate.of(Integer.parseInt(mdy[2]), Integer.parseInt(mdy[0]), Integer.parseInt(mdy[1]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The list of ids sent as "1,2,3" (or as a JSON array's items). */
    static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>();
        for (String id : commaList.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim().toLowerCase(Locale.US));
            }
        }
        return ids;
    }
}
