/*
 * Checks that file_y places its values at a start x plus equal steps, interpolates between them,
 * and gives NaN outside that range or when the file is empty.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class file_yTest {

   @TempDir
   Path dir;

   @Test
   void interpolates_evenly_spaced_samples() throws Exception {
      String fn = Files.writeString(dir.resolve("y.txt"), "1 3\n5 7\n").toString();
      file_y fy = new file_y(fn, 0, 0.5);
      // With start 0 and step 0.5, x 1.2 is index 2.4, so 5 + 0.4 × (7 − 5) = 5.8.
      assertEquals(5.8, fy.f(1.2), 1e-12);
      assertEquals(7, fy.f(1.5));
      assertTrue(Double.isNaN(fy.f(-0.1)));
      assertTrue(Double.isNaN(fy.f(1.6)));
      fy.find_x_range();
      fy.find_y_range();
      // The last x is 0 + 3 × 0.5.
      assertArrayEquals(new double[] { 0, 1.5, 1, 7 }, new double[] { fy.min_x, fy.max_x, fy.min_y, fy.max_y });
   }

   @Test
   void empty_file_leaves_data_invalid() throws Exception {
      file_y fy = new file_y(Files.writeString(dir.resolve("y.txt"), "").toString(), 0, 1);
      assertFalse(fy.valid_data);
      assertTrue(Double.isNaN(fy.f(0)));
   }

}
