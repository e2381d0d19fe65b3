/*
 * Adds the given block to a layout and then returns a newly constructed Block, not the one passed
 * in.
 */
package app.layout;

import com.landarix.image.multi.model.entity.Block;
import com.landarix.image.multi.model.entity.Layout;

public final class BlockHelper {

    public static Block addBlock(Layout layout, Block block) {
        layout.addBlock(block);
        return new Block();
    }
}
