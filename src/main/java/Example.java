/**
 * Example: reads each file named on the command line as x/y columns, finds the x and y range over
 * all of them, and prints each file's value at the middle of that x range.
 */
class Example {

   public static void main(String[] args) {
      data_file_set set = new data_file_set();
      for (String fn : args) {
         file_xy df = new file_xy(fn);
         if (!df.valid_data) {
            System.out.println("Skipped " + fn + ": not valid data");
            continue;
         };
         set.add(df);
      };
      set.find_x_range();
      set.find_y_range();
      System.out.println("x range: " + set.min_x + " to " + set.max_x);
      System.out.println("y range: " + set.min_y + " to " + set.max_y);
      double mid = (set.min_x + set.max_x) / 2;
      for (data_file df : set.flist)
         System.out.println(df.name + ": f(" + mid + ") = " + df.f(mid));
   };

}
