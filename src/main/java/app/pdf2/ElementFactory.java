/*
 * Declares a deprecated hook that creates an n_2 from a type, attributes, a parse context and a
 * d_2.
 */
package app.pdf2;

import com.itextpdf.text.d_2;
import com.itextpdf.text.n_2;

import java.util.Map;

@Deprecated
public interface ElementFactory {

    n_2 create(String type, Map<String, String> attrs, ParseContext context, d_2 document);

}
