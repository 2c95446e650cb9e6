/*
 * Value object holding a type string, which may be null, and a labels map, which may not. equals
 * accepts any Resource and compares it through its getters, and hashCode mixes both fields.
 */
package unnamed;

import io.opencensus.resource.Resource;

import java.util.Map;

public final class ResourceValue extends Resource {
   public final String type;
   public final Map<String, String> labels;

   public ResourceValue(String type, Map<String, String> labels) {
      this.type = type;
      // A null labels map fails construction, so equals, hashCode and toString can use labels
      // without a null check.
      if (labels == null) {
         ErrorHelper.nullPointer("Null labels");
         throw null;
      } else {
         this.labels = labels;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Any Resource can match, not only a ResourceValue: a null type matches only a null type,
         // and the labels maps must be equal.
         if (other instanceof Resource) {
            Resource resource = (Resource)other;
            String type = this.type;
            boolean typeEquals;
            if (type == null) {
               if (resource.getType() == null) {
                  typeEquals = true;
               } else {
                  typeEquals = false;
               }
            } else {
               typeEquals = type.equals(resource.getType());
            }

            if (typeEquals && this.labels.equals(resource.getLabels())) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final Map<String, String> getLabels() {
      return this.labels;
   }

   @Override
   public final String getType() {
      return this.type;
   }

   @Override
   public final int hashCode() {
      int typeHash;
      if (this.type == null) {
         typeHash = 0;
      } else {
         typeHash = this.type.hashCode();
      }

      // A null type counts as hash 0, so the result is (0 ^ 1000003) * 1000003 ^
      // labels.hashCode(). Two ResourceValues that are equal by type and labels therefore hash the
      // same.
      return (typeHash ^ 1000003) * 1000003 ^ this.labels.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Resource{type=");
      builder.append(this.type);
      builder.append(", labels=");
      builder.append(this.labels);
      builder.append("}");
      return builder.toString();
   }
}
