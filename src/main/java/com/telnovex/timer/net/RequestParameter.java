/*
 * Collects the fields of one request. Scalar values go into a single JSONObject, while files and
 * byte arrays go into separate concurrent maps keyed by field name. Every addProperty overload
 * prints and swallows JSONException, so a field that fails to encode is simply left out. Putting
 * the same key again replaces the earlier value in whichever store holds it.
 */
package com.telnovex.timer.net;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParameter {

	protected final ConcurrentHashMap<String, FileWrapper> fileParams = new ConcurrentHashMap<String, FileWrapper>();

	protected final ConcurrentHashMap<String, ByteWrapper> byteParams = new ConcurrentHashMap<String, ByteWrapper>();

	private final JSONObject params = new JSONObject();

	private final JSONArray paramarray = new JSONArray();

	public void addProperty(String field, String value) {
		try {
			params.put(field, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void addPropertyArray(String field, JSONArray paramarray) {
		try {
			this.params.put(field, paramarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 获取byteParams

	public ConcurrentHashMap<String, ByteWrapper> getByteParams() {
		return byteParams;
	}

	public ConcurrentHashMap<String, FileWrapper> getFileParams() {
		return fileParams;
	}

	public String getJsonParams() {

		return params.toString();
	}

	/**
	 * Returns the live object, so changes made through it show up in later getJsonParams output.
	 */
	public JSONObject getParams() {
		return params;
	}

	/**
	 * 添加文件
	 * @throws FileNotFoundException
	 */
	public void put(String key, String contentType, File file) throws FileNotFoundException {
		// The file is checked before the key, so a missing file throws even when the key is null.
		// A null key is then skipped silently, since ConcurrentHashMap rejects null keys.
		if (file == null || !file.exists()) {
			throw new FileNotFoundException();
		}
		if (key != null) {
			fileParams.put(key, new FileWrapper(file, contentType));
		}
	}

	/**
	 * In org.json, put with a null value removes the field, so null here clears an earlier value
	 * instead of writing JSON null.
	 */
	public void addProperty(String field, Object value) {
		try {
			params.put(field, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 添加byte[]
	 */

	public void put(String key, String contentType, byte[] data) {
		put(key, null, contentType, data);
	}

	public void addProperty(String field, int value) {
		try {
			params.put(field, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加byte[]
	 */
	public void put(String key, String name, String contentType, byte[] data) {
		// Key, data and contentType must all be non-null, or the entry is dropped without error.
		// Only name may be null, which is how the three-argument put calls this.
		if ((key != null) && (data != null) && (contentType != null)) {
			byteParams.put(key, new ByteWrapper(name, contentType, data));
		}
	}

	public void addProperty(String field, long value) {
		try {
			params.put(field, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A Boolean argument binds to JSONObject.put(String, Object), so null removes the field
	 * instead of storing false.
	 */
	public void addProperty(String name, Boolean property) {
		try {
			params.put(name, property);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void addProperty(String name, Float property) {
		try {
			params.put(name, property);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public void addProperty(String name, Double property) {
		try {
			params.put(name, property);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static class FileWrapper {

		public File file;

		public String contentType;

		public FileWrapper(File file, String contentType) {
			this.file = file;
			this.contentType = contentType;
		}

		public String getContentType() {
			return contentType;
		}

		public File getFile() {
			return file;
		}

	}

	public static class ByteWrapper {

		public byte[] bytes;

		public String name;

		public String contentType;

		public ByteWrapper(String name, String contentType, byte[] bytes) {
			this.bytes = bytes;
			this.name = name;
			this.contentType = contentType;
		}

		public byte[] getBytes() {
			return bytes;
		}

		public String getContentType() {
			return contentType;
		}

		public String getName() {
			return name;
		}

	}

	

	

}
