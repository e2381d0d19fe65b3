package loginEmailConfirm;

import com.landarix.basicres.model.entity.CropRatio;
import com.landarix.phomemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The crop screen's ratio list: original (0:0), free (-1:-1), then the fixed ratios. Special
 * printers get the alternate icon for the original size.
 */
public final class ParamsUtil {

    public ParamsUtil(int unused) {
    }

    public List<CropRatio> loadCropRatios(boolean special) {
        List<CropRatio> ratios = new ArrayList<>();
        ratios.add(new CropRatio(0, 0, special ? R.drawable.ic_crop_ratio_default_alt : R.drawable.ic_crop_ratio_default));
        ratios.add(new CropRatio(-1, -1, R.drawable.ratio_icon_one));
        ratios.add(new CropRatio(1, 1, R.drawable.ic_ratio_1_1));
        ratios.add(new CropRatio(3, 4, R.drawable.ic_ratio_4_5));
        ratios.add(new CropRatio(4, 3, R.drawable.ic_ratio_5_4));
        ratios.add(new CropRatio(9, 16, R.drawable.ic_ratio_9_16));
        ratios.add(new CropRatio(16, 9, R.drawable.ic_ratio_16_9));
        return ratios;
    }
}
