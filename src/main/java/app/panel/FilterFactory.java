package app.panel;

import app.filter.AlternateStyleFilter;
import app.filter.DefaultStyleFilter;
import app.filter.TunedStyleFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import lq.I_2;
import lq.Z_2;
import lq.e_2;
import lq.k0_2;
import lq.n0_2;
import lq.p0_2;
import lq.y_2;

/**
 * 创建滤镜
 */
public class FilterFactory {

    /**
     * Ids 1 to 10 give a new filter instance on each call. Any other id, including 0, returns
     * null, which the BitmapOps methods treat as "no GPU filter".
     */
    public static GPUImageFilter createFilter(int filterId) {
        GPUImageFilter filter = null;
        switch (filterId) {
            case 1:
                filter = new DefaultStyleFilter();
                break;
            case 2:
                filter = new n0_2();
                break;
            case 3:
                filter = new e_2(0.5F);
                break;
            case 4:
                filter = new TunedStyleFilter(0.0005F, 0.0001F);
                break;
            case 5:
                filter = new k0_2(0.0F);
                break;
            case 6:
                filter = new y_2();
                break;
            case 7:
                filter = new I_2();
                break;
            case 8:
                filter = new AlternateStyleFilter();
                break;
            case 9:
                filter = new Z_2();
                break;
            case 10:
                filter = new p0_2();
                break;
        }
        return filter;
    }

}
