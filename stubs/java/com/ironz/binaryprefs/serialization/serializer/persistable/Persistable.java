// Stand-in for binaryprefs' Persistable (com.github.iamironz:binaryprefs, no registry serves it): an object that
// writes itself to the store and reads itself back, field by field.
package com.ironz.binaryprefs.serialization.serializer.persistable;

import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;

public interface Persistable {

    void writeExternal(DataOutput out);

    void readExternal(DataInput in);

    Persistable deepClone();
}
