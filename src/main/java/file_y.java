/*
 * Holds y samples read as fields from a file, with x implied by the start x0 and step dx. A first
 * pass counts the numeric fields and sizes the array, and a second pass rereads the file to fill
 * it. f interpolates linearly between neighbouring samples, and the range methods derive the x
 * span from x0, dx and the count.
 */
import java.io.BufferedReader;

class file_y extends data_file
{
    double x0 = 0.;
    double dx = 1.;
    double y_values[] = null;

    public file_y(String in_file, double in_x0, double in_dx) 
    {
        x0 = in_x0; dx = in_dx;
        file_name = in_file; 
        name = "File=\"" + file_name + "\"";
        BufferedReader stream=null;  FieldReader fstream = null;
        int n = 0;
        // first pass counts the values, second pass stores them
        for (int pass = 0; pass <=1; pass++) {
            n = 0;
            try {
                stream = get_reader(file_name ); fstream = new FieldReader(stream);
                String tok =null;
                do {           // process line by line in tokens
                    tok = fstream.next_field();
                    // continue in a do-while jumps to the loop test, so empty fields are skipped
                    // and a null field ends the loop.
                    if (tok == null || tok.length() <=0) continue;
                    double y = Double.parseDouble(tok);
                    if (pass > 0) y_values[n] = y;
                    n++;
                }  while (tok != null);
            } catch (Exception e) {
            }
            // Sizing after pass 0 lets pass 1 store into an exact-length array.
            if (pass == 0) y_values = new double[n];
            if (pass == 0 && n == 0) valid_data = false; // nothing read
            try { fstream.close();  } catch (Exception e) {}
            try { stream.close(); } catch (Exception e) {}
        }
    }

    @Override
    public void find_x_range() {
        min_x = x0;
        // The last sample sits at x0 + dx*(count-1), e.g. 11 samples from 0 with step 0.5 end at
        // 5.
        max_x = x0+dx*(y_values.length-1);
    }

    @Override
    public void find_y_range() {
        int n = y_values.length;
        if (n > 0) min_y = max_y = y_values[0];
        for (int i = 0; i<n; i++) {
            if (y_values[i] < min_y) min_y = y_values[i];
            if (y_values[i] > max_y) max_y = y_values[i];
        }
    }

    // local linear interpolation
    @Override
    public double f(double x) {
        if (y_values ==null) return Double.NaN;
        if (x < x0) return Double.NaN;
        if (x > x0+dx*(y_values.length-1)) return Double.NaN;
        // With x0=0, dx=0.5 and x=1.2, i is 2 and the fraction is 0.4, so the result is y[2] +
        // 0.4*(y[3]-y[2]).
        int i = (int)((x-x0)/dx);
        // The last sample has no right neighbour, so x at the top end returns it directly.
        if (i >= y_values.length-1) return y_values[y_values.length-1];
        double x1 = (x-x0)/dx - i;
        return y_values[i]+x1*(y_values[i+1]-y_values[i]);
    }
}
