package util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

public class FastJsonTools {

    /** A JSON object; null for text that is malformed or holds another JSON value. */
    public static JSONObject parseObject(String json) {
        try {
            Object parsed = JSON.parse(json);
            return parsed instanceof JSONObject ? (JSONObject) parsed : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String createJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /** A JSON array as beans of cls; null for empty text. */
    public static <T> List<T> createJsonToListBean(String json, Class<T> cls) {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        return JSON.parseArray(json, cls);
    }

    public static List<Map<String, Object>> createJsonToListMap(String json) {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        return JSON.parseObject(json, new TypeReference<List<Map<String, Object>>>() {
        });
    }
}
