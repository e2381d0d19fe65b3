/*
 * Maps a Group to its name field. The argument is cast, so non-Group input throws
 * ClassCastException, and the int constructor ignores its value.
 */
package app.scan2;

import com.landarix.scan.model.entity.Group;

import java.util.function.Function;

public final class GroupNameFunction implements Function {
  public GroupNameFunction() {}

  public GroupNameFunction(int i) {}

  @Override
  public final Object apply(Object group) {
    return ((Group) group).name;
  }
}
