/*
 * Models a split layout as a list of lines and a list of blocks that refer to lines by index, with
 * -1 meaning the outer border. The edge getters turn a line index into a position from 0 to 1,
 * following a line's start or end line when its own axis does not give the answer. setLinePercent
 * moves a line but keeps every block it bounds at least BLOCK_MIN_SIZE wide. clone and the Parcel
 * methods copy both lists, lines first, so the indices stay valid.
 */
package com.landarix.image.multi.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class Layout implements Cloneable, Parcelable {

  /**
   * The smallest span a block may keep along the axis a line moves on, as a fraction of the whole
   * side.
   */
  private static final float BLOCK_MIN_SIZE = 0.2f;

  public List<Line> lineList = new ArrayList<>();
  public List<Block> blockList = new ArrayList<>();

  public Layout() {}

  public void addBlock(Block block) {
    blockList.add(block);
  }

  public void addLine(Line line) {
    lineList.add(line);
  }

  @Override
  @NonNull
  public Object clone() throws CloneNotSupportedException {
    // The lists are rebuilt with cloned elements so editing the copy's lines or blocks leaves this
    // layout untouched.
    Layout clone = (Layout) super.clone();
    clone.lineList = new ArrayList<>();
    for (Line line : lineList) {
      clone.addLine((Line) line.clone());
    }
    clone.blockList = new ArrayList<>();
    for (Block block : blockList) {
      clone.addBlock((Block) block.clone());
    }
    return clone;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns null only if clone throws CloneNotSupportedException.
   */
  public Layout copy() {
    try {
      return (Layout) clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * A horizontal line gives its own percent. A vertical line takes the bottom of its end line when
   * that line is not vertical, and otherwise 1. For example, a vertical line ending on a
   * horizontal line at 0.6 returns 0.6.
   */
  public float getLineBottom(int lineIndex) {
    if (lineIndex == -1) {
      return 1;
    }
    Line line = lineList.get(lineIndex);
    if (line.orientation == Line.HORIZONTAL) {
      return line.percent;
    }
    if (line.endIndex >= 0 && lineList.get(line.endIndex).orientation != Line.VERTICAL) {
      return getLineBottom(line.endIndex);
    }
    return 1;
  }

  /**
   * This mirrors getLineBottom on the x axis: a vertical line gives its percent, and a horizontal
   * line takes the left of its start line when that line is not horizontal, and otherwise 0.
   */
  public float getLineLeft(int lineIndex) {
    if (lineIndex == -1) {
      return 0;
    }
    Line line = lineList.get(lineIndex);
    if (line.orientation == Line.VERTICAL) {
      return line.percent;
    }
    if (line.startIndex >= 0 && lineList.get(line.startIndex).orientation != Line.HORIZONTAL) {
      return getLineLeft(line.startIndex);
    }
    return 0;
  }

  public float getLineRight(int lineIndex) {
    if (lineIndex == -1) {
      return 1;
    }
    Line line = lineList.get(lineIndex);
    if (line.orientation == Line.VERTICAL) {
      return line.percent;
    }
    if (line.endIndex >= 0 && lineList.get(line.endIndex).orientation != Line.HORIZONTAL) {
      return getLineRight(line.endIndex);
    }
    return 1;
  }

  /**
   * A horizontal line gives its percent; a vertical line uses the top of its start line when that
   * line is not vertical, otherwise 0.
   */
  public float getLineTop(int lineIndex) {
    if (lineIndex == -1) {
      return 0;
    }

    Line line = lineList.get(lineIndex);
    switch (line.orientation) {
      case Line.HORIZONTAL:
        return line.percent;
      default:
        if (line.startIndex >= 0 && lineList.get(line.startIndex).orientation != Line.VERTICAL) {
          return getLineTop(line.startIndex);
        }
        return 0;
    }
  }

  public void readFromParcel(Parcel source) {
    // Lines are read before blocks, matching writeToParcel.
    this.lineList = source.createTypedArrayList(Line.CREATOR);
    this.blockList = source.createTypedArrayList(Block.CREATOR);
  }

  /**
   * Clamps the requested percent between bounds taken from every block this line borders. Example:
   * a horizontal line at 0.5 is the bottom of a block whose top is the border, giving lowerBound
   * min(0.5, 0+0.2)=0.2. It is also the top of a block whose bottom is the border, giving
   * upperBound max(0.5, 1-0.2)=0.8. A request of 0.9 then becomes 0.8.
   */
  public void setLinePercent(Line line, float percent) {
    float bound = line.percent;
    int lineIndex = lineList.indexOf(line);
    float lowerBound = 0;
    float upperBound = 1;
    if (line.orientation == Line.HORIZONTAL) {
      for (int i = 0; i < blockList.size(); ++i) {
        Block block = blockList.get(i);
        if (block.topIndex == lineIndex || block.bottomIndex == lineIndex) {
          if (block.bottomIndex == lineIndex) {
            // Capping with the current position keeps the bound at or below where the line already
            // is, so a block already thinner than the minimum does not push the line.
            lowerBound = Math.max(lowerBound, Math.min(bound, getLineTop(block.topIndex) + BLOCK_MIN_SIZE));
          } else {
            upperBound = Math.min(upperBound, Math.max(bound, getLineBottom(block.bottomIndex) - BLOCK_MIN_SIZE));
          }
        }
        // lowerBound only rises and upperBound only falls, both capped at the current position, so
        // once both equal it the line is pinned and the rest of the blocks cannot change the
        // outcome.
        if (lowerBound == bound && upperBound == bound) {
          break;
        }
      }
    } else {
      for (int i = 0; i < blockList.size(); ++i) {
        Block block = blockList.get(i);
        if (block.leftIndex == lineIndex || block.rightIndex == lineIndex) {
          if (block.rightIndex == lineIndex) {
            lowerBound = Math.max(lowerBound, Math.min(bound, getLineLeft(block.leftIndex) + BLOCK_MIN_SIZE));
          } else {
            upperBound = Math.min(upperBound, Math.max(bound, getLineRight(block.rightIndex) - BLOCK_MIN_SIZE));
          }
        }
        if (lowerBound == bound && upperBound == bound) {
          break;
        }
      }
    }
    // Applies the lower bound first, then the upper bound.
    line.percent = Math.min(Math.max(lowerBound, percent), upperBound);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.lineList);
    dest.writeTypedList(this.blockList);
  }

  public Layout(Parcel in) {
    this.lineList = in.createTypedArrayList(Line.CREATOR);
    this.blockList = in.createTypedArrayList(Block.CREATOR);
  }

  public static final Parcelable.Creator<Layout> CREATOR = new Parcelable.Creator<Layout>() {
    @Override
    public Layout createFromParcel(Parcel source) {
      return new Layout(source);
    }

    @Override
    public Layout[] newArray(int size) {
      return new Layout[size];
    }
  };
}
