package mime;

/**
 * MIME types of the documents the app opens: PDF, Word (doc, docx), Excel (xls, xlsx) and TXT, the same set that
 * DocFiles.setTypeFromMime maps to a document type.
 */
public final class DocMimeTypes {
    private DocMimeTypes() {
    }

    /** Offered to the system picker when a document is imported. */
    public static final String[] MIME_TYPES = new String[]{
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/plain",
    };

    /** Accepted for a file found on disk (by its name's MIME type). */
    public static final String[] SUPPORTED_TYPES = MIME_TYPES;

    /** Matched in the media store when the device's documents are listed. */
    public static final String[] SUPPORTED_MIME_TYPES = MIME_TYPES;
}
