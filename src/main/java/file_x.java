/*
 * Loads each whitespace-separated field of a file as an x value, reading the file twice: first to
 * count the values and size the array, then to fill it. The x range comes from those values, while
 * f and the y range produce nothing. The loaded values are printed at the end.
 */
import java.io.BufferedReader;

class file_x extends data_file {

   double eps = 0.1;
   double[] x_values = null;

   public double f(double x) { return Double.NaN; }


   public void find_x_range() {
      int n = x_values.length;
      if (n > 0) min_x = max_x = x_values[0];
      for (int i = 0; i < n; i++) {
         if (x_values[i] < min_x) min_x = x_values[i];
         if (x_values[i] > max_x) max_x = x_values[i];
      };
   }


   public void find_y_range() { }


   public file_x(String fn, double epsilon) {
      eps = epsilon;
      file_name = fn;
      name = "File=\"" + file_name + "\"";
      BufferedReader br = null;
      FieldReader fr = null;
      // first pass counts the values, second pass stores them
      for (int ph = 0; ph <= 1; ph++) {
         int pt_count = 0;
         String S_x;
         try {
            br = get_reader(file_name);
            fr = new FieldReader(br);
            double xd;
            do {
               S_x = fr.next_field();
               // Null ends the pass; an empty string only marks the end of a line and is skipped.
               if (S_x != null && S_x.length() > 0) {
                  // A non-numeric field throws and ends both passes at the same field, so the
                  // count still matches the array size.
                  xd = Double.parseDouble(S_x);
                  if (ph > 0)
                     x_values[pt_count] = xd;
                  pt_count++;
               };
            } while (S_x != null);
         } catch (Exception e) {
	 };
         // Allocated once after counting; with no value read the data are not valid.
         if (ph == 0)
            x_values = new double[pt_count];
         if (ph == 0 && pt_count == 0)
            valid_data = false;
         try { fr.close(); } catch (Exception e) {};
         try { br.close(); } catch (Exception e) {};
      };
      for (int i = 0; i < x_values.length; i++) {
         System.out.println("x[" + i + "] = " + x_values[i]);
      };
   }
}
