/*
 * Mutable pairing of a ToolType with a count and an enabled flag, exposed both as public fields
 * and through accessors.
 */
package textstyle;

import com.landarix.textstyle.domain.enums.ToolType;

public class ToolItem {


  public boolean enabled;
  public int count;

  public ToolType tool;

  /**
   * Arguments are stored as given, with no null or range check.
   */
  public ToolItem(ToolType tool, int count, boolean enabled) {
    this.tool = tool;
    this.count = count;
    this.enabled = enabled;
  }

  public int getCount() {
    return count;
  }

  public ToolType getTool() {
    return tool;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setTool(ToolType tool) {
    this.tool = tool;
  }
}
