/*
 * Reads the section header table of an ELF file and keeps only the .ARM.attributes and
 * .note.gnu.build-id sections, keyed by name. parseSections opens an ElfReader on path with
 * fileLength, seeks to the given offset and hands off to parseSectionHeaders. That method calls
 * readSectionHeader once per header, then resolves each header's name through the name string
 * table. The reader field is state shared by these methods: readSectionHeader and
 * parseSectionHeaders expect it to be open and already positioned, so they only work between
 * openFile and closeFile.
 */
package com.tencent.qapmsdk;

import android.text.TextUtils;

import com.tencent.qapmsdk.common.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

public class ElfSectionParser {
    public String path = null;
    /**
     * readSectionHeader compares this against the literal widths 32 and 64 and fails on any other
     * value.
     */
    public long elfClass = 0;
    public long fileLength = 0;
    /**
     * Null while no file is open; openFile sets it, and closeFile clears it only when close
     * succeeds.
     */
    public ElfReader reader = null;

    public ElfSectionParser(String host_path, long host_class, long host_file_length) {
        setPath(host_path);
        setElfClass(host_class);
        setFileLength(host_file_length);
    }
    
    public final void setPath(String host_path) {
        path = host_path;
    }

    public final void setElfClass(long host_class) {
        elfClass = host_class;
    }

    /**
     * Reads one header from the reader's current position, so consecutive calls walk the table in
     * order. Type and flags use readInt32; addr, offset, size and link use readInt32 for class 32
     * and readInt64 for class 64; info and addrAlign use readInt32; entSize and name again follow
     * the class. An unknown class or an IOException is logged and gives null, leaving the reader
     * partway through the header.
     */
    public final ElfSectionHeader readSectionHeader() {
        ElfSectionHeader sectionHeader = new ElfSectionHeader();
        try {
            long Tmp = reader.readInt32();
            sectionHeader.setType(Tmp);

            Tmp = reader.readInt32();
            sectionHeader.setFlags(Tmp);
            if (32 == elfClass) {
                Tmp = reader.readInt32();
                sectionHeader.setAddr(Tmp);
                Tmp = reader.readInt32();
                sectionHeader.setOffset(Tmp);
                Tmp = reader.readInt32();
                sectionHeader.setSize(Tmp);
                Tmp = reader.readInt32();
                sectionHeader.setLink(Tmp);
            } else if (64 == elfClass) {
                Tmp = reader.readInt64();
                sectionHeader.setAddr(Tmp);
                Tmp = reader.readInt64();
                sectionHeader.setOffset(Tmp);
                Tmp = reader.readInt64();
                sectionHeader.setSize(Tmp);
                Tmp = reader.readInt64();
                sectionHeader.setLink(Tmp);
            } else {
                Logger.INSTANCE.e("QAPM_symtabtool_ElfSectionParser", "File format error");
                return null;
            }

            Tmp = reader.readInt32();
            sectionHeader.setInfo(Tmp);

            Tmp = reader.readInt32();
            sectionHeader.setAddrAlign(Tmp);

            if (32 == elfClass) {
                Tmp = reader.readInt32();
                sectionHeader.setEntSize(Tmp);
                Tmp = reader.readInt32();
                sectionHeader.setName(Tmp);
            } else if (64 == elfClass) {
                Tmp = reader.readInt64();
                sectionHeader.setEntSize(Tmp);
                Tmp = reader.readInt64();
                sectionHeader.setName(Tmp);
            } else {
                Logger.INSTANCE.e("QAPM_symtabtool_ElfSectionParser", "File format error");
                return null;
            }
        } catch (IOException e1) {
            Logger.INSTANCE.e("QAPM_symtabtool_ElfSectionParser", (e1.getMessage()));
            return null;
        }

        return sectionHeader;
    }

    public final void setFileLength(long host_file_length) {
        fileLength = host_file_length;
    }

    /**
     * Closes any reader left from an earlier call before opening a new one. Any exception from the
     * ElfReader constructor is logged and reported as false.
     */
    public final boolean openFile() {
        if (reader != null)
            closeFile();

        try {
            reader = new ElfReader(path, fileLength);
        } catch (Exception e) {
            Logger.INSTANCE.e("QAPM_symtabtool_ElfSectionParser", (e.getMessage()));
            return false;
        }
        return true;
    }

    /**
     * If close reports failure the reference is kept, so reader stays non-null.
     */
    public final void closeFile() {
        if (reader == null)
            return;
        if (!reader.close())
            return;

        reader = null;
    }

    /**
     * Expects the reader to sit at the first header already. Any unreadable header aborts the
     * whole parse with null. An shstrtblidx at or past nums makes Vector.get throw, and the
     * exception reaches the caller. If a name occurs twice, the later header wins because put
     * overwrites.
     */
    public final HashMap<String, SectionInfo> parseSectionHeaders(long nums, long shstrtblidx) {
        Vector<ElfSectionHeader> cache = new Vector<>();
        for(int i = 0; i < nums; i++) {
            ElfSectionHeader header = readSectionHeader();
            if (header == null) {
                return null;
            }
            cache.add(header);
        }

        ElfSectionHeader ssString = cache.get((int)shstrtblidx);
        // The string table is opened from this header's size and link values. Each header's
        // getType value is then used as the index into it, as the getType doc describes.
        ElfStringTable stringTable = new ElfStringTable(path, ssString.getSize(), ssString.getLink());
        HashMap<String, SectionInfo> results = new HashMap<>();
        for (ElfSectionHeader s:cache) {
            String l = stringTable.getString(s.getType());
            // TextUtils.isEmpty also rejects a null name before the equals checks run.
            if (!TextUtils.isEmpty(l) && (l.equals(".ARM.attributes") || l.equals(".note.gnu.build-id"))) {
                SectionInfo section = new SectionInfo();
                section.setName(l);
                section.setOffset(s.getOffset());
                section.setSize(s.getSize());
                section.setLink(s.getLink());
                section.setNameIndex(s.getName());
                results.put(l, section);
            }
        }
        stringTable.close();

        return results;
    }

    /**
     * Returns null when the file cannot be opened, the seek fails or a header cannot be read. The
     * reader is closed on every path.
     */
    public HashMap<String, SectionInfo> parseSections(long offset, long nums, long shstrtblidx) {
        if (!openFile()) {
            closeFile();
            return null;
        }
        if (!reader.seek(offset)) {
            closeFile();
            return null;
        }

        HashMap<String, SectionInfo> SectionHeaders;
        try {
            SectionHeaders = parseSectionHeaders(nums, shstrtblidx);
        } finally {
            closeFile();
        }
        return SectionHeaders;
    }

    /**
     * One raw header as filled in by readSectionHeader; the -1 defaults on type, offset and size
     * mark values that have not been read yet.
     */
    @SuppressWarnings("unused")
    public static class ElfSectionHeader {
        public long type = -1;
        public long flags = 0;
        public long addr = 0;
        public long offset = -1;
        public long size = -1;
        public long link = 0;
        public long info = 0;
        public long addrAlign = 0;
        public long entSize = 0;
        public long name = 0;

        /**
         * 得到段名类型
         * @return 段名在段名字符串表中的索引，需要访问段名字符串表得到段名字符串
         */
        public long getType() {return type;}

        public long getName() {return name;}

        public long getOffset() {return offset;}

        public long getSize() {return size;}

        public long getLink() {return link;}



        public void setInfo(long info) {
            this.info = info;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setLink(long link) {
            this.link = link;
        }

        public void setAddrAlign(long addrAlign) {
            this.addrAlign = addrAlign;
        }



        public void setEntSize(long entSize) {
            this.entSize = entSize;
        }

        public void setName(long name) {
            this.name = name;
        }



        public void setAddr(long addr) {
            this.addr = addr;
        }

        public void setOffset(long offset) {
            this.offset = offset;
        }



        public void setFlags(long flags) {
            this.flags = flags;
        }
    }
}
