// Stand-in for binaryprefs' DataOutput (no registry serves it): the writer a Persistable writes its fields to.
package com.ironz.binaryprefs.serialization.serializer.persistable.io;

public interface DataOutput {

    void writeInt(int value);

    void writeString(String value);
}
