package app.print.paper;

import m.N_2;

public class NarrowPaper extends BasePaper {

    public NarrowPaper(String productName, @N_2 String model, String address) {
        // Narrow models pass 1/8 as dpi and 576 as width.
        super(productName, model, address, 1f / 8f, 576);
    }

}
