package com.fenlerio.sdkall.request;

/**
 * 服务器回复文本的处理
 */
public class TextUtil {

	/**
	 * Escapes raw line breaks and tabs inside string values, which a strict parser refuses. Valid
	 * JSON comes back unchanged.
	 */
	public static String string2Json(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		boolean inString = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (inString && c == '\\' && i + 1 < s.length()) {
				sb.append(c).append(s.charAt(++i));
				continue;
			}
			if (c == '"') {
				inString = !inString;
			} else if (inString && c == '\n') {
				sb.append("\\n");
				continue;
			} else if (inString && c == '\r') {
				sb.append("\\r");
				continue;
			} else if (inString && c == '\t') {
				sb.append("\\t");
				continue;
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
