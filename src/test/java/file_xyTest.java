/*
 * Checks file_xy built from files and from arrays: the header name, comment lines, separators,
 * sorting, merging of repeated x, chosen columns, bad input, long files, and f and index on even
 * and uneven x.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class file_xyTest {

   @TempDir
   Path dir;

   String write(String text) throws Exception {
      return Files.writeString(dir.resolve("xy.txt"), text).toString();
   }

   @Test
   void reads_sorts_and_averages_columns() throws Exception {
      // The rows with x 1 carry y 4 and 6, which average to 5, and sorting puts x 0 with y 9
      // first; the name comes from the header's second column.
      file_xy xy = new file_xy(write("# x,level\n1 4\n\n# note\n1,6\n2\t5\n0 9\n"));
      assertTrue(xy.valid_data);
      assertEquals("level", xy.name);
      assertArrayEquals(new double[] { 0, 1, 2 }, xy.x_values);
      assertArrayEquals(new double[] { 9, 5, 5 }, xy.y_values);
   }

   @Test
   void takes_x_and_y_from_the_columns_named() throws Exception {
      // Columns are counted from zero, so x comes from the third column and y from the first.
      file_xy xy = new file_xy(write("0 10 100\n1 11 101\n2 12 102\n"), 2, 0);
      assertArrayEquals(new double[] { 100, 101, 102 }, xy.x_values);
      assertArrayEquals(new double[] { 0, 1, 2 }, xy.y_values);
   }

   @Test
   void bad_file_leaves_data_invalid() throws Exception {
      // A row with one field, a non-numeric y, a missing file and a header with no rows each leave
      // the data invalid.
      assertFalse(new file_xy(write("1 2\n3\n")).valid_data);
      assertFalse(new file_xy(write("1 2\n3 y\n")).valid_data);
      assertFalse(new file_xy(dir.resolve("missing.txt").toString()).valid_data);
      assertFalse(new file_xy(write("# x y\n")).valid_data);
   }

   @Test
   void reads_more_than_one_block() throws Exception {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i <= 200000; i++)
         sb.append(i).append(' ').append(2 * i).append('\n');
      file_xy xy = new file_xy(write(sb.toString()));
      assertEquals(200001, xy.x_values.length);
      assertEquals(200000, xy.x_values[200000]);
      assertEquals(400000, xy.y_values[200000]);
   }

   @Test
   void shorter_array_sets_the_count() {
      // The shorter y array sets the point count to 3, and x is cut to match.
      file_xy xy = new file_xy("a", new double[] { 1, 2, 3, 4, 5 }, new double[] { 1, 2, 3 });
      assertArrayEquals(new double[] { 1, 2, 3 }, xy.x_values);
      assertArrayEquals(new double[] { 1, 2, 3 }, xy.y_values);
   }

   // f and index between points, on a point, at both ends and outside
   void check_f_and_index(file_xy xy) {
      // Both data sets give 15 at 1.5: on even x it is halfway from 10 to 20, and on x 0, 1, 3 it
      // is a quarter of the way from 10 to 30.
      assertEquals(15, xy.f(1.5), 1e-12);
      assertEquals(20, xy.f(2));
      assertEquals(0, xy.f(0));
      assertEquals(30, xy.f(3));
      assertTrue(Double.isNaN(xy.f(-0.5)));
      assertTrue(Double.isNaN(xy.f(3.5)));
      assertEquals(0, xy.index(0));
      assertTrue(Double.isNaN(xy.index(-0.5)));
      assertTrue(Double.isNaN(xy.index(3.5)));
   }

   @Test
   void f_and_index_on_even_x() throws Exception {
      file_xy xy = new file_xy(write("0 0\n1 10\n2 20\n3 30\n"));
      assertEquals(1, xy.average_delta, 1e-12);
      check_f_and_index(xy);
      assertEquals(1.5, xy.index(1.5), 1e-12);
      assertEquals(2, xy.index(2));
      assertEquals(3, xy.index(3));
   }

   @Test
   void f_and_index_on_uneven_x() {
      file_xy xy = new file_xy("u", new double[] { 0, 1, 3 }, new double[] { 0, 10, 30 });
      assertTrue(Double.isNaN(xy.average_delta));
      check_f_and_index(xy);
      // x 2 lies halfway between points 1 and 2, which sit at x 1 and 3.
      assertEquals(1.5, xy.index(2), 1e-12);
      assertEquals(1, xy.index(1));
      assertEquals(2, xy.index(3));
   }

}
