/*
 * Hands out the space-separated fields of a reader's lines, one per call. After a line's last
 * field it returns an empty string, and at end of input it returns null.
 */
import java.io.BufferedReader;

class FieldReader {

   BufferedReader r = null;

   String line = null;

   FieldReader(BufferedReader r) {
      this.r = r;
   };


   void close() {
      try { r.close(); } catch (Exception e) { }
   };


   String next_field() {
      String result = null;
      if (line == null) {
         try {
            // At end of input readLine returns null, and the exception that follows is turned into
            // a null result here.
            line = r.readLine().replace('\t', ' ').trim();
	 } catch (Exception e) {
            return null;
         };
      };
      if (line.equals("")) {
         line = null;
         return "";
      };
      int i = line.indexOf(' ');
      if (i >= 0) {
         result = line.substring(0, i).trim();
         line = line.substring(i).trim();
      } else {
         result = line.trim();
         line = "";
      };
      return result;
   };

}
