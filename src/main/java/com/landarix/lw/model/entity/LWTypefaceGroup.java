/*
 * Holds a category id and name plus a list of LWTypeface entries. Identity rests on categoryId
 * alone: equals and hashCode both use only it, so two groups with the same id but different names
 * or lists count as equal in hash-based sets and maps.
 */
package com.landarix.lw.model.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.text.TextUtils;

import java.util.List;

import androidx.annotation.NonNull;

final public class LWTypefaceGroup {
   @Nullable
   private String categoryId;
   @Nullable
   private String categoryName;
   @Nullable
   private transient List<LWTypeface> noteTypefaceList;

   @Override
   public boolean equals(@Nullable Object o) {
      if (o == null) {
         return false;
      } else if (this == o) {
         return true;
      } else if (o instanceof LWTypefaceGroup) {
         LWTypefaceGroup other = (LWTypefaceGroup)o;
         // TextUtils.equals treats two null ids as equal, so two groups that both lack a
         // categoryId match each other.
         return TextUtils.equals(this.categoryId, other.categoryId);
      } else {
         return false;
      }
   }

   @Nullable
   public final String getCategoryId() {
      return this.categoryId;
   }

   public final void setCategoryId(@Nullable String categoryId) {
      this.categoryId = categoryId;
   }

   @Nullable
   public final String getCategoryName() {
      return this.categoryName;
   }

   public final void setCategoryName(@Nullable String categoryName) {
      this.categoryName = categoryName;
   }

   @Nullable
   public final List<LWTypeface> getNoteTypefaceList() {
      return this.noteTypefaceList;
   }

   public final void setNoteTypefaceList(@Nullable List<LWTypeface> noteTypefaceList) {
      this.noteTypefaceList = noteTypefaceList;
   }

   @Override
   @NotNull
   @NonNull
   public String toString() {
      return new StringBuilder("TypefaceGroup{categoryId='").append(this.categoryId).append("', categoryName='")
            .append(this.categoryName).append("'}").toString();
   }

   @Override
   public int hashCode() {
      String categoryId = this.categoryId;
      // Multiplying by 31 still ties the result to categoryId only, which keeps it in step with
      // equals; a null id gives 0.
      int result = (categoryId != null ? categoryId.hashCode() : 0) * 31;
      return result;
   }
}
