package registerEmailSuccess;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.landarix.compat.model.entity.labelbox.LabelModel;

/** The old database's converters: a label history row keeps its label as JSON text in the labelModel column. */
public class Converters {

    public final Gson gson = new Gson();

    public Converters() {
    }

    public Converters(int unused) {
    }

    @TypeConverter
    public LabelModel fromString(String value) {
        return value == null ? null : gson.fromJson(value, LabelModel.class);
    }

    @TypeConverter
    public String toString(LabelModel labelModel) {
        return labelModel == null ? null : gson.toJson(labelModel);
    }
}
