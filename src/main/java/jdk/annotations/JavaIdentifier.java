/*
 * Annotation whose pattern accepts one Java identifier-start character followed by any
 * identifier-part characters.
 */
package jdk.annotations;

import org.intellij.lang.annotations.Pattern;

@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifier {
}
