package converters;

/** String-to-list helpers under the name this package's callers use: see collection.ListConverter. */
public class ListConverter extends collection.ListConverter {
}
