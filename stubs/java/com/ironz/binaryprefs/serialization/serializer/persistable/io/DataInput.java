// Stand-in for binaryprefs' DataInput (no registry serves it): the reader a Persistable reads its fields from.
package com.ironz.binaryprefs.serialization.serializer.persistable.io;

public interface DataInput {

    int readInt();

    String readString();
}
