/*
 * Checks that a data_file_set's x and y ranges span all of its files, and stay NaN while the set
 * has none.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class data_file_setTest {

   @TempDir
   Path dir;

   @Test
   void finds_range_over_all_files() throws Exception {
      data_file_set set = new data_file_set();
      set.find_x_range();
      set.find_y_range();
      assertTrue(Double.isNaN(set.min_x) && Double.isNaN(set.max_x));
      assertTrue(Double.isNaN(set.min_y) && Double.isNaN(set.max_y));
      // file_x has no y values, so the set's y range starts at NaN
      set.add(new file_x(Files.writeString(dir.resolve("x.txt"), "1 2 3 5\n").toString(), 0.1));
      // With start -1 and step 0.5, the three values sit at x -1, -0.5 and 0.
      set.add(new file_y(Files.writeString(dir.resolve("y.txt"), "1 -3 5\n").toString(), -1, 0.5));
      set.add(new file_xy("a", new double[] { 2, 1, 0 }, new double[] { 1, 2, 3 }));
      set.add(new file_xy("b", new double[] { 0, 3 }, new double[] { 0, 9 }));
      set.find_x_range();
      set.find_y_range();
      // The bounds come from different files: -1 from file_y, 5 from file_x, -3 from file_y and 9
      // from b.
      assertArrayEquals(new double[] { -1, 5, -3, 9 },
                        new double[] { set.min_x, set.max_x, set.min_y, set.max_y });
   }

}
