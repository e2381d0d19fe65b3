package com.landarix.lw.model.entity;

import Rs.k_2;
import Rs.l_2;

import android.text.TextUtils;

import java.util.List;

import m.N_2;

final public class LWTypefaceGroup {
   @l_2
   private String categoryId;
   @l_2
   private String categoryName;
   /**
    * transient keeps the list out of Java serialization and out of Gson's default field output.
    */
   @l_2
   private transient List<LWTypeface> noteTypefaceList;

   /**
    * Equality uses categoryId only, ignoring name and list. Two null ids count as equal under
    * TextUtils.equals.
    */
   @Override
   public boolean equals(@l_2 Object o) {
      if (o == null) {
         return false;
      } else if (this == o) {
         return true;
      } else if (o instanceof LWTypefaceGroup) {
         LWTypefaceGroup other = (LWTypefaceGroup)o;
         return TextUtils.equals(this.categoryId, other.categoryId);
      } else {
         return false;
      }
   }

   @l_2
   public final String getCategoryId() {
      return this.categoryId;
   }

   public final void setCategoryId(@l_2 String categoryId) {
      this.categoryId = categoryId;
   }

   @l_2
   public final String getCategoryName() {
      return this.categoryName;
   }

   public final void setCategoryName(@l_2 String categoryName) {
      this.categoryName = categoryName;
   }

   @l_2
   public final List<LWTypeface> getNoteTypefaceList() {
      return this.noteTypefaceList;
   }

   public final void setNoteTypefaceList(@l_2 List<LWTypeface> noteTypefaceList) {
      this.noteTypefaceList = noteTypefaceList;
   }

   /**
    * Leaves out noteTypefaceList.
    */
   @Override
   @k_2
   @N_2
   public String toString() {
      return new StringBuilder("TypefaceGroup{categoryId='").append(this.categoryId).append("', categoryName='")
            .append(this.categoryName).append("'}").toString();
   }

   /**
    * Hashes only categoryId so it agrees with equals. A null id gives 0, and id "a" gives 97 * 31
    * = 3007.
    */
   @Override
   public int hashCode() {
      String categoryId = this.categoryId;
      int result = (categoryId != null ? categoryId.hashCode() : 0) * 31;
      return result;
   }
}
