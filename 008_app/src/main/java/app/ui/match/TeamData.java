/*
 * Holds one row of team statistics: a title, host and guest values, and optional host and guest
 * sub-values. The title and both main values must be non-null, while the sub-values may be null.
 * Equality, hashing and toString cover all five fields, so two rows with equal strings are equal
 * and hash alike.
 */
package app.ui.match;

import kotlin.jvm.internal.Intrinsics;

public final class TeamData {
   public final String guestData;
   public final String guestSubData;
   public final String hostData;
   public final String hostSubData;
   public final String title;

   // Bits 8 and 0x10 of the mask replace the sub data with empty strings
   public TeamData(String title, String hostData, String guestData, String hostSubData, String guestSubData, int defaultsMask) {
      // For example, mask 24 sets both bits, so both sub-values become empty whatever was passed.
      // Bits other than 8 and 0x10 have no effect.
      this(title, hostData, guestData, (defaultsMask & 8) != 0 ? "" : hostSubData, (defaultsMask & 0x10) != 0 ? "" : guestSubData);
   }

   /**
    * Checks title, then hostData, then guestData, and the first null one is named in the thrown
    * exception. The sub-values are stored unchecked.
    */
   public TeamData(String title, String hostData, String guestData, String hostSubData, String guestSubData) {
      if (title != null) {
         if (hostData != null) {
            if (guestData != null) {
               this.title = title;
               this.hostData = hostData;
               this.guestData = guestData;
               this.hostSubData = hostSubData;
               this.guestSubData = guestSubData;
            } else {
               Intrinsics.checkNotNullParameter(null, "guestData");
               throw null;
            }
         } else {
            Intrinsics.checkNotNullParameter(null, "hostData");
            throw null;
         }
      } else {
         Intrinsics.checkNotNullParameter(null, "title");
         throw null;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TeamData) {
            TeamData data = (TeamData)other;
            // Fields are compared with null-safe equality, so two null sub-values count as equal.
            if (!Intrinsics.areEqual((Object)this.title, (Object)data.title) || !Intrinsics.areEqual((Object)this.hostData, (Object)data.hostData) || !Intrinsics.areEqual((Object)this.guestData, (Object)data.guestData) || !Intrinsics.areEqual((Object)this.hostSubData, (Object)data.hostSubData) || !Intrinsics.areEqual((Object)this.guestSubData, (Object)data.guestSubData)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      String field = this.title;
      // Starts at zero so a null guestSubData contributes zero, the same null rule used for the
      // other fields.
      int guestSubHash = 0;
      int titleHash;
      if (field != null) {
         titleHash = field.hashCode();
      } else {
         titleHash = 0;
      }

      field = this.hostData;
      int hostHash;
      if (field != null) {
         hostHash = field.hashCode();
      } else {
         hostHash = 0;
      }

      field = this.guestData;
      int guestHash;
      if (field != null) {
         guestHash = field.hashCode();
      } else {
         guestHash = 0;
      }

      field = this.hostSubData;
      int hostSubHash;
      if (field != null) {
         hostSubHash = field.hashCode();
      } else {
         hostSubHash = 0;
      }

      field = this.guestSubData;
      if (field != null) {
         guestSubHash = field.hashCode();
      }

      // Combines the hashes in field order with multiplier 31. Int overflow wraps around, and
      // equal rows still get equal hashes.
      return ((((titleHash * 31 + hostHash) * 31 + guestHash) * 31 + hostSubHash) * 31 + guestSubHash);
   }

   @Override
   public String toString() {
      // A null sub-value is appended as the text null.
      StringBuilder builder = new StringBuilder("TeamData(title=");
      builder.append(this.title);
      builder.append(", hostData=");
      builder.append(this.hostData);
      builder.append(", guestData=");
      builder.append(this.guestData);
      builder.append(", hostSubData=");
      builder.append(this.hostSubData);
      builder.append(", guestSubData=");
      builder.append(this.guestSubData);
      builder.append(")");
      return builder.toString();
   }
}
