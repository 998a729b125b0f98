/*
 * Room converters that store a List<String> column as JSON text with Gson and parse it back into a
 * list.
 */
package app.ui.binding;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class NewsTypeConverters {
    @TypeConverter
    public List<String> decodeList(String value) {
        // The TypeToken subclass keeps the String element type, which type erasure would otherwise
        // lose.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(value, type);
    }

    @TypeConverter
    public String encodeList(List<String> value) {
        return new Gson().toJson(value);
    }
}
