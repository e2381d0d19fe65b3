/*
 * Reads the tattoo_model_names string array from app resources and returns it copied into a
 * modifiable ArrayList.
 */
package com.landarix.image.tattoo.model.datasource;

import app.core.AppContext;
import app.config4.AppResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TattooModelNameSource {

    public List<String> loadModelNames() {
        String[] itemNames = AppContext.context.getResources().getStringArray(AppResources.array.tattoo_model_names);
        List<String> ret = new ArrayList<>(Arrays.asList(itemNames));
        return ret;
    }

}
