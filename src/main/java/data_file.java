import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Common base of the data files: the file read, a name to show, whether the data are usable, the
 * x and y range, and the function value f(x).
 */
abstract class data_file {

   String file_name = null;
   String name = null;
   boolean valid_data = true;
   double min_x = Double.NaN, max_x = Double.NaN,
          min_y = Double.NaN, max_y = Double.NaN;

   abstract double f(double x);

   abstract void find_x_range();

   abstract void find_y_range();


   /**
    * The fractional index of x among the points; NaN where the data set has no such index.
    */
   double index(double x) {
      return Double.NaN;
   };


   BufferedReader get_reader(String fn) throws IOException {
      return new BufferedReader(new FileReader(fn));
   };

}
