import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class data_file_setTest {

   @Test
   void finds_range_over_all_files() {
      data_file_set set = new data_file_set();
      set.find_x_range();
      set.find_y_range();
      assertTrue(Double.isNaN(set.min_x) && Double.isNaN(set.max_x));
      assertTrue(Double.isNaN(set.min_y) && Double.isNaN(set.max_y));
      set.add(new file_xy("a", new double[] { 2, -1, 0 }, new double[] { 1, 8, -2 }));
      set.add(new file_xy("b", new double[] { 0, 3 }, new double[] { 0, 9 }));
      set.find_x_range();
      set.find_y_range();
      assertArrayEquals(new double[] { -1, 3, -2, 9 },
                        new double[] { set.min_x, set.max_x, set.min_y, set.max_y });
   }

}
