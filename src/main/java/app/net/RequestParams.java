package app.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they were put; ApiRequests sends them as query or form.
 */
public class RequestParams {

    public Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }
}
