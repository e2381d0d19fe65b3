/*
 * Defines fixed collage arrangements as Layout objects made of dividing lines and blocks, then
 * pairs them with aspect ratios to produce Template lists. Each static factory adds Line objects,
 * each built from a type of 0 or 1 and a fractional position. It then describes each Block by the
 * indices of the lines on its top, bottom, left and right, where indices count lines in the order
 * they are added directly or chained through LineHelper.addLine. Blocks are chained through
 * BlockHelper.addBlock, and only the last block goes to layout.addBlock. The instance methods
 * group the factories into lists by block count, getLayoutsForBlockCount picks one list, and
 * buildTemplates crosses it with getRatios. Nothing is cached, so every call builds new objects.
 */
package app.layout;

import com.landarix.image.multi.model.entity.Block;
import com.landarix.image.multi.model.entity.Layout;
import com.landarix.image.multi.model.entity.Line;
import com.landarix.image.multi.model.entity.Ratio;
import com.landarix.image.multi.model.entity.Template;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds pre-defined collage layouts and templates.
 */
public class LayoutPresets {
    
    /**
     * The class has no fields, so every instance returns equal lists. The create methods are
     * static and need no instance.
     */
    public LayoutPresets() {}
    
    /**
     * Builds two bands of three blocks. Across this class, type-0 lines appear only as topIndex or
     * bottomIndex and type-1 lines only as leftIndex or rightIndex. For example, block 4 has
     * topIndex 0 (the 0.5 line), leftIndex 1 (the one-third line) and rightIndex 2 (the two-thirds
     * line).
     */
    public static Layout createSixBlockLayoutA() {
        Layout layout = new Layout();
        
        // Index 0. Blocks 0 to 2 use it as bottomIndex and blocks 3 to 5 as topIndex, so it
        // divides both bands.
        layout.addLine(new Line(0, 0.5F));
        // Indices 1 and 2. 0.33333334F and 0.6666667F are the float values nearest 1/3 and 2/3,
        // and the same pair recurs throughout the file.
        layout.addLine(new Line(1, 0.33333334F));
        layout.addLine(new Line(1, 0.6666667F));
        
        // block 0
        Block block0 = new Block();
        // Only sides that sit on a divider are given an index; the other sides keep whatever Block
        // holds by default.
        block0.rightIndex = 1;
        block0.bottomIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.leftIndex = 1;
        block1.rightIndex = 2;
        block1.bottomIndex = 0;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.leftIndex = 2;
        block2.bottomIndex = 0;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.topIndex = 0;
        block3.rightIndex = 1;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.leftIndex = 1;
        block4.topIndex = 0;
        block4.rightIndex = 2;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.leftIndex = 2;
        block5.topIndex = 0;
        
        // Block 5 is never passed to BlockHelper.addBlock, so this call is the only place it is
        // handed to the layout. Every factory ends with the same step.
        layout.addBlock(block5);
        
        return layout;
    }
    
    /**
     * Builds three stacked bands. Two full-span type-0 lines sit at one third (index 0) and two
     * thirds (index 1). Block 1 is bounded by both lines, while blocks 0 and 2 each touch only
     * one.
     */
    public static Layout createThreeBlockLayoutD() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.33333334F));
        layout.addLine(new Line(0, 0.6666667F));
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 0;
        block1.bottomIndex = 1;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.topIndex = 1;
        
        layout.addBlock(block2);
        
        return layout;
    }
    
    public static Layout createThreeBlockLayoutE() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        
        Line line = new Line(0, 0.5F);
        line.startIndex = 0;
        layout.addLine(line);
        
        // block 0
        Block block0 = new Block();
        // Block 0 needs no top or bottom index because index 1 does not reach its side.
        block0.rightIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.leftIndex = 0;
        block1.bottomIndex = 1;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.leftIndex = 0;
        block2.topIndex = 1;
        
        layout.addBlock(block2);
        
        return layout;
    }
    
    /**
     * Mirrors createThreeBlockLayoutE. The type-0 line at index 1 is limited by endIndex 0, so
     * blocks 0 and 1 (both with rightIndex 0) split at it, and block 2 takes the whole side with
     * leftIndex 0.
     */
    public static Layout createThreeBlockLayoutF() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        
        Line line = new Line(0, 0.5F);
        line.endIndex = 0;
        layout.addLine(line);
        
        // block 0
        Block block0 = new Block();
        block0.rightIndex = 0;
        block0.bottomIndex = 1;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.rightIndex = 0;
        block1.topIndex = 1;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.leftIndex = 0;
        
        layout.addBlock(block2);
        
        return layout;
    }
    
    public static Layout createThreeBlockLayoutG() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.5F));
        
        Line line = new Line(1, 0.5F);
        line.startIndex = 0;
        layout.addLine(line);
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 0;
        block1.rightIndex = 1;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.leftIndex = 1;
        block2.topIndex = 0;
        
        layout.addBlock(block2);
        
        return layout;
    }
    
    /**
     * Builds two blocks that share one full-span type-0 line at the midpoint. One block has
     * bottomIndex 0 and the other has topIndex 0.
     */
    public static Layout createTwoBlockLayoutI() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.5F));
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 0;
        
        layout.addBlock(block1);
        
        return layout;
    }
    
    /**
     * Builds the same two-block split as createTwoBlockLayoutI, but on a type-1 line, so the
     * blocks meet through rightIndex and leftIndex.
     */
    public static Layout createTwoBlockLayoutJ() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        
        // block 0
        Block block0 = new Block();
        block0.rightIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.leftIndex = 0;
        
        layout.addBlock(block1);
        
        return layout;
    }
    
    /**
     * Builds four bands of two blocks each. Index 0 is a type-1 line at 0.5, and indices 1 to 3
     * are type-0 lines at quarters. For example, block 4 has topIndex 2 (0.5), bottomIndex 3
     * (0.75) and rightIndex 0, which places it in the third band on the rightIndex side.
     */
    public static Layout createEightBlockLayoutA() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        layout.addLine(new Line(0, 0.25F));
        layout.addLine(new Line(0, 0.5F));
        layout.addLine(new Line(0, 0.75F));
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 1;
        block0.rightIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.bottomIndex = 1;
        block1.leftIndex = 0;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.topIndex = 1;
        block2.bottomIndex = 2;
        block2.rightIndex = 0;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.bottomIndex = 2;
        block3.topIndex = 1;
        block3.leftIndex = 0;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.topIndex = 2;
        block4.bottomIndex = 3;
        block4.rightIndex = 0;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.topIndex = 2;
        block5.bottomIndex = 3;
        block5.leftIndex = 0;
        
        // block 6
        Block block6 = BlockHelper.addBlock(layout, block5);
        block6.topIndex = 3;
        block6.rightIndex = 0;
        
        // block 7
        Block block7 = BlockHelper.addBlock(layout, block6);
        block7.topIndex = 3;
        block7.leftIndex = 0;
        
        layout.addBlock(block7);
        
        return layout;
    }
    
    public static Layout createEightBlockLayoutB() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.33333334F));
        layout.addLine(new Line(0, 0.6666667F));
        
        // This line is not added directly. It is the first link of the LineHelper chain, and the
        // blocks refer to it as index 2.
        Line line = new Line(1, 0.33333334F);
        line.endIndex = 0;
        
        // LineHelper.addLine takes the previous line and returns the next line to configure, built
        // from the given type and position. The block indices count line as 2, line1 as 3 and so
        // on, so reordering this chain shifts every index below.
        Line line1 = LineHelper.addLine(layout, line, 1, 0.6666667F);
        line1.endIndex = 0;
        
        Line line2 = LineHelper.addLine(layout, line1, 1, 0.5F);
        line2.startIndex = 0;
        line2.endIndex = 1;
        
        Line line3 = LineHelper.addLine(layout, line2, 1, 0.33333334F);
        line3.startIndex = 1;
        
        Line line4 = LineHelper.addLine(layout, line3, 1, 0.6666667F);
        line4.startIndex = 1;
        // line4 is never passed to LineHelper.addLine, so this call is the only place it is given
        // to the layout. Blocks 6 and 7 name it as index 6.
        layout.addLine(line4);
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 0;
        block0.rightIndex = 2;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.bottomIndex = 0;
        block1.leftIndex = 2;
        block1.rightIndex = 3;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.bottomIndex = 0;
        block2.leftIndex = 3;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.topIndex = 0;
        block3.bottomIndex = 1;
        block3.rightIndex = 4;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.topIndex = 0;
        block4.bottomIndex = 1;
        block4.leftIndex = 4;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.topIndex = 1;
        block5.rightIndex = 5;
        
        // block 6
        Block block6 = BlockHelper.addBlock(layout, block5);
        block6.topIndex = 1;
        block6.leftIndex = 5;
        block6.rightIndex = 6;
        
        // block 7
        Block block7 = BlockHelper.addBlock(layout, block6);
        block7.topIndex = 1;
        block7.leftIndex = 6;
        
        layout.addBlock(block7);
        
        return layout;
    }
    
    public static Layout createEightBlockLayoutC() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.33333334F));
        layout.addLine(new Line(0, 0.6666667F));
        
        Line line = new Line(1, 0.5F);
        line.endIndex = 0;
        
        // Chain order gives line index 2, line1 index 3 and line2 index 4, matching the block
        // indices below.
        Line line1 = LineHelper.addLine(layout, line, 1, 0.33333334F);
        line1.startIndex = 0;
        
        Line line2 = LineHelper.addLine(layout, line1, 1, 0.6666667F);
        line2.startIndex = 0;
        layout.addLine(line2);
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 0;
        block0.rightIndex = 2;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.bottomIndex = 0;
        block1.leftIndex = 2;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.topIndex = 0;
        block2.bottomIndex = 1;
        block2.rightIndex = 3;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.topIndex = 0;
        block3.bottomIndex = 1;
        block3.leftIndex = 3;
        block3.rightIndex = 4;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.topIndex = 0;
        block4.bottomIndex = 1;
        block4.leftIndex = 4;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.topIndex = 1;
        block5.rightIndex = 3;
        
        // block 6
        Block block6 = BlockHelper.addBlock(layout, block5);
        block6.topIndex = 1;
        block6.leftIndex = 3;
        block6.rightIndex = 4;
        
        // block 7
        Block block7 = BlockHelper.addBlock(layout, block6);
        block7.topIndex = 1;
        block7.leftIndex = 4;
        
        layout.addBlock(block7);
        
        return layout;
    }
    
    public static Layout createFiveBlockLayoutE() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        
        Line line = new Line(0, 0.5F);
        line.endIndex = 0;
        
        // These three type-0 lines reach the layout as indices 1, 2 and 3 in chain order.
        // Positions repeat across sides because each line's start or end index keeps it to one
        // side.
        Line line1 = LineHelper.addLine(layout, line, 0, 0.33333334F);
        line1.startIndex = 0;
        
        Line line2 = LineHelper.addLine(layout, line1, 0, 0.6666667F);
        line2.startIndex = 0;
        layout.addLine(line2);
        
        // block 0
        Block block0 = new Block();
        block0.rightIndex = 0;
        block0.bottomIndex = 1;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 1;
        block1.rightIndex = 0;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.leftIndex = 0;
        block2.bottomIndex = 2;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.leftIndex = 0;
        block3.topIndex = 2;
        block3.bottomIndex = 3;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.leftIndex = 0;
        block4.topIndex = 3;
        
        layout.addBlock(block4);
        
        return layout;
    }
    
    public static Layout createFiveBlockLayoutF() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        
        Line line = new Line(0, 0.33333334F);
        line.endIndex = 0;
        
        Line line1 = LineHelper.addLine(layout, line, 0, 0.6666667F);
        line1.endIndex = 0;
        
        Line line2 = LineHelper.addLine(layout, line1, 0, 0.5F);
        line2.startIndex = 0;
        layout.addLine(line2);
        
        // block 0
        Block block0 = new Block();
        block0.rightIndex = 0;
        block0.bottomIndex = 1;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.rightIndex = 0;
        block1.topIndex = 1;
        block1.bottomIndex = 2;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.rightIndex = 0;
        block2.topIndex = 2;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.leftIndex = 0;
        block3.bottomIndex = 3;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.leftIndex = 0;
        block4.topIndex = 3;
        
        layout.addBlock(block4);
        
        return layout;
    }
    
    public static Layout createFiveBlockLayoutG() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.5F));
        
        Line line = new Line(1, 0.5F);
        line.endIndex = 0;
        
        Line line1 = LineHelper.addLine(layout, line, 1, 0.33333334F);
        line1.startIndex = 0;
        
        Line line2 = LineHelper.addLine(layout, line1, 1, 0.6666667F);
        line2.startIndex = 0;
        layout.addLine(line2);
        
        // block 0
        Block block0 = new Block();
        block0.rightIndex = 1;
        block0.bottomIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.leftIndex = 1;
        block1.bottomIndex = 0;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.topIndex = 0;
        block2.rightIndex = 2;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.leftIndex = 2;
        block3.topIndex = 0;
        block3.rightIndex = 3;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.leftIndex = 3;
        block4.topIndex = 0;
        
        layout.addBlock(block4);
        
        return layout;
    }
    
    /**
     * Builds a two-by-two grid from two full-span midpoint lines: type 1 at index 0 and type 0 at
     * index 1. Every block uses exactly one index of each type.
     */
    public static Layout createFourBlockLayoutI() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        layout.addLine(new Line(0, 0.5F));
        
        // block 0
        Block block0 = new Block();
        block0.rightIndex = 0;
        block0.bottomIndex = 1;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.leftIndex = 0;
        block1.bottomIndex = 1;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.topIndex = 1;
        block2.rightIndex = 0;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.leftIndex = 0;
        block3.topIndex = 1;
        
        layout.addBlock(block3);
        
        return layout;
    }
    
    public static Layout createFourBlockLayoutJ() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        
        Line line = new Line(0, 0.33333334F);
        line.startIndex = 0;
        
        Line line1 = LineHelper.addLine(layout, line, 0, 0.6666667F);
        line1.startIndex = 0;
        layout.addLine(line1);
        
        // block 0
        Block block0 = new Block();
        // Because block 0 has only rightIndex set, it is never split by the type-0 lines chained
        // above.
        block0.rightIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.leftIndex = 0;
        block1.bottomIndex = 1;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.leftIndex = 0;
        block2.topIndex = 1;
        block2.bottomIndex = 2;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.leftIndex = 0;
        block3.topIndex = 2;
        
        layout.addBlock(block3);
        
        return layout;
    }
    
    public static Layout createFourBlockLayoutK() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        
        Line line = new Line(0, 0.33333334F);
        line.endIndex = 0;
        
        Line line1 = LineHelper.addLine(layout, line, 0, 0.6666667F);
        line1.endIndex = 0;
        layout.addLine(line1);
        
        // block 0
        Block block0 = new Block();
        block0.rightIndex = 0;
        block0.bottomIndex = 1;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 1;
        block1.rightIndex = 0;
        block1.bottomIndex = 2;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.topIndex = 2;
        block2.rightIndex = 0;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.leftIndex = 0;
        
        layout.addBlock(block3);
        
        return layout;
    }
    
    public static Layout createFourBlockLayoutL() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.5F));
        
        Line line = new Line(1, 0.33333334F);
        line.startIndex = 0;
        
        Line line1 = LineHelper.addLine(layout, line, 1, 0.6666667F);
        line1.startIndex = 0;
        layout.addLine(line1);
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 0;
        block1.rightIndex = 1;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.leftIndex = 1;
        block2.topIndex = 0;
        block2.rightIndex = 2;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.leftIndex = 2;
        block3.topIndex = 0;
        
        layout.addBlock(block3);
        
        return layout;
    }
    
    /**
     * Builds a three-by-three grid with four full-span lines: type 0 at indices 0 and 1, type 1 at
     * indices 2 and 3. Block 4 is the only block with all four indices set.
     */
    public static Layout createNineBlockLayoutO() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.33333334F));
        layout.addLine(new Line(0, 0.6666667F));
        layout.addLine(new Line(1, 0.33333334F));
        layout.addLine(new Line(1, 0.6666667F));
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 0;
        block0.rightIndex = 2;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.bottomIndex = 0;
        block1.leftIndex = 2;
        block1.rightIndex = 3;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.bottomIndex = 0;
        block2.leftIndex = 3;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.bottomIndex = 1;
        block3.topIndex = 0;
        block3.rightIndex = 2;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.bottomIndex = 1;
        block4.topIndex = 0;
        block4.leftIndex = 2;
        block4.rightIndex = 3;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.bottomIndex = 1;
        block5.topIndex = 0;
        block5.leftIndex = 3;
        
        // block 6
        Block block6 = BlockHelper.addBlock(layout, block5);
        block6.topIndex = 1;
        block6.rightIndex = 2;
        
        // block 7
        Block block7 = BlockHelper.addBlock(layout, block6);
        block7.topIndex = 1;
        block7.leftIndex = 2;
        block7.rightIndex = 3;
        
        // block 8
        Block block8 = BlockHelper.addBlock(layout, block7);
        block8.topIndex = 1;
        block8.leftIndex = 3;
        
        layout.addBlock(block8);
        
        return layout;
    }
    
    public static Layout createNineBlockLayoutP() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.33333334F));
        layout.addLine(new Line(0, 0.6666667F));
        
        Line line = new Line(1, 0.25F);
        line.endIndex = 0;
        Line line1 = LineHelper.addLine(layout, line, 1, 0.5F);
        line1.endIndex = 0;
        Line line2 = LineHelper.addLine(layout, line1, 1, 0.75F);
        line2.endIndex = 0;
        
        Line line3 = LineHelper.addLine(layout, line2, 1, 0.25F);
        line3.startIndex = 1;
        Line line4 = LineHelper.addLine(layout, line3, 1, 0.5F);
        line4.startIndex = 1;
        Line line5 = LineHelper.addLine(layout, line4, 1, 0.75F);
        line5.startIndex = 1;
        
        layout.addLine(line5);
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 0;
        block0.rightIndex = 2;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.bottomIndex = 0;
        block1.leftIndex = 2;
        block1.rightIndex = 3;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.bottomIndex = 0;
        block2.leftIndex = 3;
        block2.rightIndex = 4;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.bottomIndex = 0;
        block3.leftIndex = 4;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.bottomIndex = 1;
        block4.topIndex = 0;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.topIndex = 1;
        block5.rightIndex = 5;
        
        // block 6
        Block block6 = BlockHelper.addBlock(layout, block5);
        block6.topIndex = 1;
        block6.leftIndex = 5;
        block6.rightIndex = 6;
        
        // block 7
        Block block7 = BlockHelper.addBlock(layout, block6);
        block7.topIndex = 1;
        block7.leftIndex = 6;
        block7.rightIndex = 7;
        
        // block 8
        Block block8 = BlockHelper.addBlock(layout, block7);
        block8.topIndex = 1;
        block8.leftIndex = 7;
        
        layout.addBlock(block8);
        
        return layout;
    }
    
    public static Layout createNineBlockLayoutQ() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.33333334F));
        layout.addLine(new Line(0, 0.6666667F));
        
        Line line = new Line(1, 0.25F);
        line.startIndex = 0;
        Line line1 = LineHelper.addLine(layout, line, 1, 0.5F);
        line1.startIndex = 0;
        Line line2 = LineHelper.addLine(layout, line1, 1, 0.75F);
        line2.startIndex = 0;
        
        layout.addLine(line2);
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.bottomIndex = 1;
        block1.topIndex = 0;
        block1.rightIndex = 2;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.bottomIndex = 1;
        block2.topIndex = 0;
        block2.leftIndex = 2;
        block2.rightIndex = 3;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.bottomIndex = 1;
        block3.topIndex = 0;
        block3.leftIndex = 3;
        block3.rightIndex = 4;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.bottomIndex = 1;
        block4.topIndex = 0;
        block4.leftIndex = 4;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.topIndex = 1;
        block5.rightIndex = 2;
        
        // block 6
        Block block6 = BlockHelper.addBlock(layout, block5);
        block6.topIndex = 1;
        block6.leftIndex = 2;
        block6.rightIndex = 3;
        
        // block 7
        Block block7 = BlockHelper.addBlock(layout, block6);
        block7.topIndex = 1;
        block7.leftIndex = 3;
        block7.rightIndex = 4;
        
        // block 8
        Block block8 = BlockHelper.addBlock(layout, block7);
        block8.topIndex = 1;
        block8.leftIndex = 4;
        
        layout.addBlock(block8);
        
        return layout;
    }
    
    public static Layout createSevenBlockLayoutT() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(0, 0.25F));
        layout.addLine(new Line(0, 0.5F));
        layout.addLine(new Line(0, 0.75F));
        
        Line line = new Line(1, 0.5F);
        line.startIndex = 0;
        layout.addLine(line);
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 0;
        block1.rightIndex = 3;
        block1.bottomIndex = 1;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.topIndex = 0;
        block2.leftIndex = 3;
        block2.bottomIndex = 1;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.topIndex = 1;
        block3.rightIndex = 3;
        block3.bottomIndex = 2;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.topIndex = 1;
        block4.leftIndex = 3;
        block4.bottomIndex = 2;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.topIndex = 2;
        block5.rightIndex = 3;
        
        // block 6
        Block block6 = BlockHelper.addBlock(layout, block5);
        block6.topIndex = 2;
        block6.leftIndex = 3;
        
        layout.addBlock(block6);
        
        return layout;
    }
    
    public static Layout createSevenBlockLayoutU() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.33333334F));
        layout.addLine(new Line(1, 0.6666667F));
        
        Line line = new Line(0, 0.5F);
        line.endIndex = 0;
        
        Line line1 = LineHelper.addLine(layout, line, 0, 0.33333334F);
        line1.startIndex = 0;
        line1.endIndex = 1;
        
        Line line2 = LineHelper.addLine(layout, line1, 0, 0.6666667F);
        line2.startIndex = 0;
        line2.endIndex = 1;
        
        Line line3 = LineHelper.addLine(layout, line2, 0, 0.5F);
        line3.startIndex = 1;
        layout.addLine(line3);
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 2;
        block0.rightIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 2;
        block1.rightIndex = 0;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.bottomIndex = 3;
        block2.rightIndex = 1;
        block2.leftIndex = 0;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.topIndex = 3;
        block3.bottomIndex = 4;
        block3.rightIndex = 1;
        block3.leftIndex = 0;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.topIndex = 4;
        block4.rightIndex = 1;
        block4.leftIndex = 0;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.bottomIndex = 5;
        block5.leftIndex = 1;
        
        // block 6
        Block block6 = BlockHelper.addBlock(layout, block5);
        block6.topIndex = 5;
        block6.leftIndex = 1;
        
        layout.addBlock(block6);
        
        return layout;
    }
    
    public static Layout createSevenBlockLayoutV() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.33333334F));
        layout.addLine(new Line(1, 0.6666667F));
        
        Line line = new Line(0, 0.5F);
        // endIndex 1 rather than 0 is what lets blocks 2 and 3 use index 2 as their shared bottom
        // and top.
        line.endIndex = 1;
        
        Line line1 = LineHelper.addLine(layout, line, 0, 0.33333334F);
        line1.startIndex = 1;
        
        Line line2 = LineHelper.addLine(layout, line1, 0, 0.6666667F);
        line2.startIndex = 1;
        layout.addLine(line2);
        
        // block 0
        Block block0 = new Block();
        block0.bottomIndex = 2;
        block0.rightIndex = 0;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 2;
        block1.rightIndex = 0;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.bottomIndex = 2;
        block2.leftIndex = 0;
        block2.rightIndex = 1;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.topIndex = 2;
        block3.leftIndex = 0;
        block3.rightIndex = 1;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.bottomIndex = 3;
        block4.leftIndex = 1;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.topIndex = 3;
        block5.bottomIndex = 4;
        block5.leftIndex = 1;
        
        // block 6
        Block block6 = BlockHelper.addBlock(layout, block5);
        block6.topIndex = 4;
        block6.leftIndex = 1;
        
        layout.addBlock(block6);
        
        return layout;
    }
    
    /**
     * Builds three bands of two blocks each. Index 0 is a full-span type-1 midpoint, and indices 1
     * and 2 are full-span type-0 thirds used by both sides.
     */
    public static Layout createSixBlockLayoutX() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        layout.addLine(new Line(0, 0.33333334F));
        layout.addLine(new Line(0, 0.6666667F));
        
        // block 0
        Block block0 = new Block();
        block0.rightIndex = 0;
        block0.bottomIndex = 1;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 1;
        block1.rightIndex = 0;
        block1.bottomIndex = 2;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.topIndex = 2;
        block2.rightIndex = 0;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.leftIndex = 0;
        block3.bottomIndex = 1;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.leftIndex = 0;
        block4.topIndex = 1;
        block4.bottomIndex = 2;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.leftIndex = 0;
        block5.topIndex = 2;
        
        layout.addBlock(block5);
        
        return layout;
    }
    
    public static Layout createSixBlockLayoutY() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        layout.addLine(new Line(0, 0.5F));
        
        Line line = new Line(0, 0.25F);
        line.startIndex = 0;
        
        Line line1 = LineHelper.addLine(layout, line, 0, 0.75F);
        line1.startIndex = 0;
        layout.addLine(line1);
        
        // block 0
        Block block0 = new Block();
        block0.rightIndex = 0;
        block0.bottomIndex = 1;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 1;
        block1.rightIndex = 0;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.leftIndex = 0;
        block2.bottomIndex = 2;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.leftIndex = 0;
        block3.topIndex = 2;
        block3.bottomIndex = 1;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.leftIndex = 0;
        block4.topIndex = 1;
        block4.bottomIndex = 3;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.leftIndex = 0;
        block5.topIndex = 3;
        
        layout.addBlock(block5);
        
        return layout;
    }
    
    public static Layout createSixBlockLayoutZ() {
        Layout layout = new Layout();
        
        layout.addLine(new Line(1, 0.5F));
        layout.addLine(new Line(0, 0.5F));
        
        Line line = new Line(0, 0.25F);
        line.endIndex = 0;
        
        Line line1 = LineHelper.addLine(layout, line, 0, 0.75F);
        line1.endIndex = 0;
        layout.addLine(line1);
        
        // block 0
        Block block0 = new Block();
        block0.rightIndex = 0;
        // The top block on this side ends at index 2 (0.25), not at index 1, because index 1 lies
        // farther down at 0.5.
        block0.bottomIndex = 2;
        
        // block 1
        Block block1 = BlockHelper.addBlock(layout, block0);
        block1.topIndex = 2;
        block1.rightIndex = 0;
        block1.bottomIndex = 1;
        
        // block 2
        Block block2 = BlockHelper.addBlock(layout, block1);
        block2.topIndex = 1;
        block2.rightIndex = 0;
        block2.bottomIndex = 3;
        
        // block 3
        Block block3 = BlockHelper.addBlock(layout, block2);
        block3.topIndex = 3;
        block3.rightIndex = 0;
        
        // block 4
        Block block4 = BlockHelper.addBlock(layout, block3);
        block4.leftIndex = 0;
        block4.bottomIndex = 1;
        
        // block 5
        Block block5 = BlockHelper.addBlock(layout, block4);
        block5.leftIndex = 0;
        block5.topIndex = 1;
        
        layout.addBlock(block5);
        
        return layout;
    }
    
    /**
     * The list order X, Y, Z, A differs from the order of the factories in the file, and it fixes
     * the order of six-block templates inside each ratio group.
     */
    public List<Layout> getSixBlockLayouts() {
        ArrayList<Layout> layouts = new ArrayList<Layout>();
        
        layouts.add(LayoutPresets.createSixBlockLayoutX());
        layouts.add(LayoutPresets.createSixBlockLayoutY());
        layouts.add(LayoutPresets.createSixBlockLayoutZ());
        layouts.add(LayoutPresets.createSixBlockLayoutA());
        
        return layouts;
    }
    
    /**
     * Combine ratios and layouts to build templates.
     */
    public List<Template> buildTemplates(int blockCount) {
        // getRatios supplies three ratios, so the result has three templates per layout. For
        // example, blockCount 4 gives 4 layouts × 3 = 12 templates, and an unsupported count gives
        // an empty list and no templates.
        List<Ratio> ratios = this.getRatios();
        List<Layout> layouts = this.getLayoutsForBlockCount(blockCount);
        
        ArrayList<Template> templates = new ArrayList<Template>();
        // Ratio is the outer loop, so templates are grouped by ratio: every 3:4 template comes
        // first in layout-list order, then every 1:1, then every 9:16.
        for(Ratio ratio : ratios) {
            for (Layout layout : layouts) {
                // The same Layout object is passed to a Template once per ratio, so three
                // templates receive one instance. Separate buildTemplates calls get fresh layouts
                // from the factories.
                templates.add(new Template(ratio, layout));
            }
        }
        
        return templates;
    }
    
    /**
     * Builds new instances of D, E, F and G on each call, in that order.
     */
    public List<Layout> getThreeBlockLayouts() {
        ArrayList<Layout> layouts = new ArrayList<Layout>();
        layouts.add(LayoutPresets.createThreeBlockLayoutD());
        layouts.add(LayoutPresets.createThreeBlockLayoutE());
        layouts.add(LayoutPresets.createThreeBlockLayoutF());
        layouts.add(LayoutPresets.createThreeBlockLayoutG());
        return layouts;
    }
    
    public List<Layout> getTwoBlockLayouts() {
        ArrayList<Layout> layouts = new ArrayList<Layout>();
        layouts.add(LayoutPresets.createTwoBlockLayoutI());
        layouts.add(LayoutPresets.createTwoBlockLayoutJ());
        return layouts;
    }
    
    /**
     * Builds three new eight-block layouts in the order A, B, C.
     */
    public List<Layout> getEightBlockLayouts() {
        ArrayList<Layout> layouts = new ArrayList<Layout>();
        layouts.add(LayoutPresets.createEightBlockLayoutA());
        layouts.add(LayoutPresets.createEightBlockLayoutB());
        layouts.add(LayoutPresets.createEightBlockLayoutC());
        return layouts;
    }
    
    /**
     * Builds three new five-block layouts in the order E, F, G.
     */
    public List<Layout> getFiveBlockLayouts() {
        ArrayList<Layout> layouts = new ArrayList<Layout>();
        layouts.add(LayoutPresets.createFiveBlockLayoutE());
        layouts.add(LayoutPresets.createFiveBlockLayoutF());
        layouts.add(LayoutPresets.createFiveBlockLayoutG());
        return layouts;
    }
    
    /**
     * Builds four new four-block layouts in the order I, J, K, L.
     */
    public List<Layout> getFourBlockLayouts() {
        ArrayList<Layout> layouts = new ArrayList<Layout>();
        layouts.add(LayoutPresets.createFourBlockLayoutI());
        layouts.add(LayoutPresets.createFourBlockLayoutJ());
        layouts.add(LayoutPresets.createFourBlockLayoutK());
        layouts.add(LayoutPresets.createFourBlockLayoutL());
        return layouts;
    }
    
    /**
     * Counts 1 and 2 both map to the two-block list, so a request for 1 yields layouts whose
     * blocks number two. The method is final, but each list method it dispatches to can still be
     * overridden and so change what it returns.
     */
    public final List<Layout> getLayoutsForBlockCount(int blockCount) {
        switch (blockCount) {
            case 1: return this.getTwoBlockLayouts();
            case 2: return this.getTwoBlockLayouts();
            case 3: return this.getThreeBlockLayouts();
            case 4: return this.getFourBlockLayouts();
            case 5: return this.getFiveBlockLayouts();
            case 6: return this.getSixBlockLayouts();
            case 7: return this.getSevenBlockLayouts();
            case 8: return this.getEightBlockLayouts();
            case 9: return this.getNineBlockLayouts();
        }
        
        // Zero, negative counts and counts above 9 fall through to a new empty list, never null,
        // so callers can iterate without checking.
        return new ArrayList<Layout>();
    }
    
    /**
     * Builds three new nine-block layouts in the order O, P, Q.
     */
    public List<Layout> getNineBlockLayouts() {
        ArrayList<Layout> layouts = new ArrayList<Layout>();
        layouts.add(LayoutPresets.createNineBlockLayoutO());
        layouts.add(LayoutPresets.createNineBlockLayoutP());
        layouts.add(LayoutPresets.createNineBlockLayoutQ());
        return layouts;
    }
    
    /**
     * Returns a new list on each call. Its order (3:4, 1:1, 9:16) sets the grouping order of
     * buildTemplates output.
     */
    public final List<Ratio> getRatios() {
        ArrayList<Ratio> ratios = new ArrayList<Ratio>();
        ratios.add(new Ratio(3, 4));
        ratios.add(new Ratio(1, 1));
        ratios.add(new Ratio(9, 16));
        return ratios;
    }
    
    /**
     * Builds three new seven-block layouts in the order T, U, V.
     */
    public List<Layout> getSevenBlockLayouts() {
        ArrayList<Layout> layouts = new ArrayList<Layout>();
        layouts.add(LayoutPresets.createSevenBlockLayoutT());
        layouts.add(LayoutPresets.createSevenBlockLayoutU());
        layouts.add(LayoutPresets.createSevenBlockLayoutV());
        return layouts;
    }
    
    /**
     * Has the same empty body as the no-argument constructor, and the int argument is not stored.
     */
    public LayoutPresets(int i) {}
}
