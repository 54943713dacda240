package com.dravatix.TransForm.Mobile.SDK.Express;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One item of a response's raw ReportingData block: the values of the tags inside one &lt;Item&gt;
 * element, by tag name.
 */
public final class ReportingDataItem {

	private static final Pattern ITEM = Pattern.compile("<Item>(.*?)</Item>", Pattern.DOTALL);
	private static final Pattern FIELD = Pattern.compile("<(\\w+)>(.*?)</\\1>", Pattern.DOTALL);

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public String get(String name) {
		return values.get(name);
	}

	static ReportingDataItem[] parseItems(String data) {
		List<ReportingDataItem> items = new ArrayList<ReportingDataItem>();
		if (data != null) {
			Matcher item = ITEM.matcher(data.replace("&lt;", "<").replace("&gt;", ">"));
			while (item.find()) {
				ReportingDataItem parsed = new ReportingDataItem();
				Matcher field = FIELD.matcher(item.group(1));
				while (field.find()) {
					parsed.values.put(field.group(1), field.group(2));
				}
				items.add(parsed);
			}
		}
		return items.toArray(new ReportingDataItem[0]);
	}
}
