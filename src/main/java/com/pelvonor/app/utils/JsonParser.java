package com.pelvonor.app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonParser {

	/**
	 * A single shared instance used by both deserialize overloads and by serializeToJson.
	 */
	public static Gson gson = new Gson();
	
	/**
	 * Json解析
	 * 
	 * @param data
	 *            待序列化的json数据
	 * @param typeOfSrc
	 *            保存data的实例类型 注:如果传入的类型为List,则typeOfSrc写法如下:
	 *            Type listType = new TypeToken<List<Clz>>() {}.getType();
	 * @return 泛型
	 */
	public static <T> T deserializeByJson(String data, Type typeOfSrc) {
		// Input that StringUtils.isSpace rejects returns null without calling Gson. Malformed JSON
		// still throws from Gson.
		if (!StringUtils.isSpace(data)) {
			return gson.fromJson(data, typeOfSrc);
		} else {
			return null;
		}
	}

	/**
	 * Json解析
	 * 
	 * @param data
	 *            待序列化的json数据
	 * @param clzTypeSrc
	 *            保存data的实例类型
	 * @return 泛型
	 */
	public static <T> T deserializeByJson(String data, Class<T> clzTypeSrc) {
		if (!StringUtils.isSpace(data)) {
			return gson.fromJson(data, clzTypeSrc);
		} else {
			return null;
		}
	}
	
	/**
	 * 序列化对象
	 * 
	 * @param item
	 *            待序列化的实体
	 * @return String
	 */
	public static <T> String serializeToJson(T item){
		// A null item yields "" rather than the JSON literal null.
		if (item==null) {
			return "";
		}else {
			return gson.toJson(item);
		}
	}

	/**
	 * 序列化对象
	 *
	 * @param item
	 *            待序列化的实体
	 * @return String
	 */
	public static <T> String serializeToJsonForGsonBuilder(T item){
		if (item==null) {
			return "";
		}else {
			// A separate instance is needed because only fields marked @Expose are written, unlike
			// the shared gson.
			Gson gson = new GsonBuilder()
					//使用注解的方法，被注解的属性会转JSON，没有被注解的属性不会转入JSON
					//@Expose(serialize = true)，序列化JSON时生效
					// @Expose(deserialize = true)，反序列化JSON时生效
					.excludeFieldsWithoutExposeAnnotation()
					.create();
			return gson.toJson(item);
		}
	}
}
