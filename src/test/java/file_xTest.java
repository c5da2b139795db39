/*
 * Checks how file_x reads its values: across lines and separators, up to the first field that
 * isn't a number, and from a missing file.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class file_xTest {

   @TempDir
   Path dir;

   @Test
   void reads_values_in_order() throws Exception {
      String fn = Files.writeString(dir.resolve("x.txt"), "1 2\n\n3\t4\n").toString();
      assertArrayEquals(new double[] { 1, 2, 3, 4 }, new file_x(fn, 0.1).x_values);
   }

   @Test
   void unparsable_field_ends_the_list() throws Exception {
      String fn = Files.writeString(dir.resolve("x.txt"), "1 2 x 3\n").toString();
      // The 3 after the bad field is never read.
      assertArrayEquals(new double[] { 1, 2 }, new file_x(fn, 0.1).x_values);
   }

   @Test
   void missing_file_leaves_data_invalid() {
      file_x fx = new file_x(dir.resolve("missing.txt").toString(), 0.1);
      assertFalse(fx.valid_data);
      // The array is empty rather than null.
      assertEquals(0, fx.x_values.length);
   }

}
