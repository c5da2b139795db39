/*
 * Loads paired x and y samples, from two arrays or from two columns of a text file, and answers
 * interpolation queries over them. The file is read into fixed-size blocks, copied into flat
 * arrays, then sorted by x. Points that share an x are merged into one point whose y is their
 * average. The spacing of the first points then sets average_delta, and index and f use it to
 * choose between a guessed start with a local search and a plain linear scan.
 */
import java.io.BufferedReader;
import java.io.IOException;

class file_xy extends data_file {
    /**
     * Parallel arrays of equal length; after read_col_file they are ascending in x with no
     * repeated x, but the array constructor copies them in the given order.
     */
    double x_values[] = null, y_values[] = null;
    /**
     * Stays NaN unless the first spacings agree within 0.1 percent; NaN makes index and f scan
     * from the start.
     */
    double average_delta = Double.NaN;

    public file_xy(String lab, double new_x[], double new_y[]) {
	name = "Data=\"" + lab + "\"";
	// Pairs beyond the shorter input array are dropped, e.g. 5 x and 3 y values give 3 points.
	int new_n = new_x.length;
	if (new_y.length < new_n) new_n = new_y.length;
	x_values = new double[new_n]; y_values = new double[new_n];
	for (int i = 0; i<new_n; i++) {
	    x_values[i] = new_x[i]; y_values[i] = new_y[i];
	}
    }

    // returns a new list of blocks with new_block appended
    public double[][] append_block(double blocks[][], double new_block[]) {
	int n;
	if (blocks == null) n = 0;
	else n = blocks.length;
	// A null list counts as empty; existing block references are copied into an array one longer,
	// so each append costs time in the number of blocks.
	double new_blocks[][] = new double[n+1][];
	if (blocks != null) {
	    for (int i = 0; i<n; i++) new_blocks[i] = blocks[i];
	}
	new_blocks[n] = new_block;
	return new_blocks;
    }

    public file_xy(String in_file, int in_x_col, int in_y_col) { read_col_file(in_file, in_x_col, in_y_col); }
    // x from column 0, y from column 1
    public file_xy(String in_file) { read_col_file(in_file, 0, 1); }

    public void read_col_file(String in_file, int in_x_col, int in_y_col) {
	BufferedReader stream=null;
	double allocated_values[][] = null;
	// Values are stored in x,y pairs, so this even size keeps each pair inside one block, which
	// the copy loop below relies on.
	int block_size = 200000;
	double working_values[] = null;
	int  block_count = 0, working_index = 0;
	file_name = in_file;
	name = "File=\"" + file_name + "\" Columns " + in_x_col + " and " + in_y_col;
	// first pass of readfile
	int n = 0;
	try {
	    stream = get_reader(file_name);
	    String line = stream.readLine();
	    if (line != null) {   // parse header line alternative name
		// Commas and runs of whitespace become single spaces; for example "# t volt amp" splits
		// after the '#' into "", "t", "volt", "amp", so in_y_col 1 gives the name "volt".
		line = line.trim().replace(","," ").trim().replaceAll("\\s+"," ").trim();
		System.out.println("Header line after processing: "+line);
		if (line.length() > 0 && line.charAt(0) == '#') {
		    String[] tokens = line.substring(1).split(" ");
		    if (tokens.length > in_y_col+1) {
			System.out.println("Using a title: " + tokens[in_y_col+1] );
			name = tokens[in_y_col+1];
		    }
		} 
	    }
	    // The stream is reopened so the data pass starts at the first line again; a first line
	    // without '#' is read as data.
	    stream.close();
	    stream = get_reader(file_name);
	    while((line = stream.readLine()) != null) {
		if (line.trim().length() == 0) continue; // skip blank lines
		char chk = line.trim().charAt(0);
		if (chk == '#') continue;
		line = line.trim().replace(","," ").trim().replaceAll("\\s+"," ").trim();
		String[] tokens = line.split(" ");
		// A short row marks the data invalid; the finally block still closes the stream.
		if (tokens.length <= in_x_col || tokens.length <=in_y_col) { // not enough columns
		    valid_data = false;
		    return;
		}
		// Each row adds two values, x then y, so n counts values and is halved later to get the
		// point count.
		for (int c = 0; c<2; c++) {
		    int t_i = (c == 0) ? in_x_col : in_y_col; // x first, then y
		    if (working_values == null) { // new block, reset counters
			working_values = new double[block_size]; working_index = 0;
		    }
		    working_values[working_index] = Double.parseDouble(tokens[t_i]); working_index++;
		    // A full block is moved to the block list and a new one started.
		    if (working_index >= block_size) {
			allocated_values = append_block(allocated_values, working_values);
			block_count++;
			working_values = new double[block_size]; working_index = 0;
		    }
		    n++;
		}
	    }
	    // The partly filled last block holds the remaining pairs; its unused tail is never read
	    // because the copy stops at n.
	    if (working_index != 0) { // the residual block is not empty
		allocated_values = append_block(allocated_values, working_values);
		block_count++;
	    }
	    System.out.println("Read "+ n +" values into "+block_count+" blocks");
	    n = n/2;
	    x_values = new double[n]; y_values = new double[n];
	    int i_b = 0, i_c = 0;
	    for (int i = 0; i<n; i++) {
		x_values[i] = allocated_values[i_b][i_c];
		i_c++;
		y_values[i] = allocated_values[i_b][i_c];
		i_c++;
		if (i_c < block_size) continue;
		// finished block i_b, move to next block
		i_b++; i_c = 0;
	    }
	} catch (IOException e) {
	    System.out.println("Error reading file " + file_name);
	    e.printStackTrace();
	    valid_data = false; return;
	} catch (Exception e) {
	    System.out.println("Exception reading file " + file_name + ": " + e );
	    e.printStackTrace();
	    valid_data = false; return;
	} finally {
	    // If get_reader threw, stream is null and the resulting exception is ignored.
	    try { stream.close(); } catch (Exception e) { }
	}
	// sort the arrays
	boolean is_sorted = true;
	// A single ordered pass avoids the quadratic sort when the input is already ascending.
	for (int i = 1; i<x_values.length; i++) {
	    if (x_values[i-1] > x_values[i]) {
		is_sorted = false;
		break;
	    }
	}
	if (!is_sorted) {
	    System.out.println("Sorting values ...");
	    // Each swap moves the y value with its x; the order among equal x values is not kept,
	    // which does not matter since they are averaged next.
	    for (int i = 0; i<x_values.length; i++) {
		for (int j = i; j<x_values.length; j++) {
		    if (x_values[i] > x_values[j]) {
			double x = x_values[i]; x_values[i] = x_values[j];
			x_values[j] = x;
			x = y_values[i]; y_values[i] = y_values[j];
			y_values[j] = x;
		    }
		}
	    }
	}
	// Now we believe that array is sorted by increasing x
	// check for multiple values
	boolean is_unique = true;
	for (int i = 1; i<x_values.length; i++) {
	    if (x_values[i-1] == x_values[i]) {  // duplicate value
		is_unique = false; break;
	    }
	}
	if (!is_unique) {
	    // This pass only counts distinct x values to size the merged arrays.
	    double last_x = x_values[0];
	    int last_i = 0;
	    for (int i = 1; i<x_values.length; i++) {
		if (x_values[i] == last_x ) continue;
		last_i++;
		last_x = x_values[i];
	    }
	    double x_vals[] = new double [last_i+1], y_vals[] = new double[last_i+1];
	    System.out.println("Array has "+x_values.length+" x values, but only "+(last_i+1)+" are unique. Eliminating duplicate values ...");
	    last_i = 0; int dup_ctr = 1;
	    x_vals[last_i] = x_values[last_i]; y_vals[last_i] = y_values[0];
	    // y values are summed while x repeats and divided by the count when x changes, e.g. x
	    // 1,1,2 with y 4,6,5 gives points (1,5) and (2,5).
	    for (int i = 1; i<x_values.length; i++) {
		if (x_values[i] == x_vals[last_i]) {
		    y_vals[last_i] += y_values[i]; dup_ctr++; continue;
		}
		y_vals[last_i] = y_vals[last_i]/dup_ctr;
		last_i++; dup_ctr = 1;
		x_vals[last_i] = x_values[i]; y_vals[last_i] = y_values[i];
	    }
	    // The last group has no following x to trigger its division, so it is averaged here.
	    if (dup_ctr != 1) { y_vals[x_vals.length-1] = 
				    y_vals[x_vals.length-1]/dup_ctr;
	    }
	    x_values = x_vals; y_values = y_vals; // averaged value;
	}
	// check to see if the array points are approximately equally distant
	double delta_sum = 0., delta_min = 0., delta_max = 0.;
	// At most the first 100 points, so 99 spacings, are examined.
	int max_check = x_values.length;
	if (max_check > 100) max_check = 100;
	for (int i = 1; i<max_check; i++) {
	    double del = x_values[i] - x_values[i-1];
	    if (i == 1 || del > delta_max) delta_max = del;
	    if (i == 1 || del < delta_min) delta_min = del;
	    delta_sum += del;
	}
	// Spread relative to the mean of min and max spacing; spacings 0.1 and 0.10005 give about
	// 0.0005, so the average is kept, while a single point gives 0/0, the test fails and
	// average_delta stays NaN.
	if ((delta_max - delta_min)/((delta_max + delta_min)/2) < 0.001) average_delta = delta_sum/(max_check-1);
	System.out.println("   "+delta_min+" < delta < "+delta_max+",  Average delta for first "+max_check+" = " + average_delta);
	valid_data = x_values.length > 0;
    }

    @Override
    public void find_x_range() {
	int n = x_values.length;
	// An empty array leaves min_x and max_x unchanged.
	if (n > 0) min_x = max_x = x_values[0];
	for (int i = 0; i<n; i++) {
	    if (x_values[i] < min_x) min_x = x_values[i];
	    if (x_values[i] > max_x) max_x = x_values[i];
	}
    }

    @Override
    public void find_y_range() {
	int n = y_values.length;
	// An empty array leaves min_y and max_y unchanged.
	if (n > 0) min_y = max_y = y_values[0];
	for (int i = 0; i<n; i++) {
	    if (y_values[i] < min_y) min_y = y_values[i];
	    if (y_values[i] > max_y) max_y = y_values[i];
	}
    }

    // calculate an approximate index from an x_value
    // this works best when the x values are equally spaced
    @Override
    public double index(double x) {
	if (x_values ==null) return Double.NaN;
	if (x < x_values[0]) return Double.NaN;
	if (x > x_values[x_values.length-1]) return Double.NaN;
	if (Double.isNaN(average_delta)) {
	    for (int i = 1; i<x_values.length; i++) {
		if (x < x_values[i]) {
		    return (i-1) + (x-x_values[i-1])/(x_values[i]-x_values[i-1]);
		}
	    }
	    return x_values.length-1; // x is the last point
	}
	// point values are nearly equally distributed delta x = average_delta
	// start by looking at xi==x_values[0]+i*average_delta
	int i = (int)((x - x_values[0])/average_delta); if (i < 0) i = 0;
	if (i >= x_values.length) i = x_values.length-1;
	if (x == x_values[i]) return i;
	if (x > x_values[i]) {
	    // search upwards
	    for (int j = i+1; j<x_values.length; j++) {
		if (x < x_values[j]) {
		    return (j-1) + (x-x_values[j-1])/(x_values[j]-x_values[j-1]);
		}
	    }
	    return y_values.length-1;
	}
	// descending search
	for (int j = i-1; j>=0; j--) {
	    if (x > x_values[j]) {
		return j + (x-x_values[j])/(x_values[j+1]-x_values[j]);
	    }
	}
	// x is the first point
	return 0.;
    }

    // local linear interpolation
    @Override
    public double f(double x) {
	if (x_values ==null) return Double.NaN;
	if (x < x_values[0]) return Double.NaN;
	if (x > x_values[x_values.length-1]) return Double.NaN;
	if (Double.isNaN(average_delta)) {
	    for (int i = 1; i<x_values.length; i++) {
		if (x < x_values[i]) {
		    return y_values[i-1]+(x-x_values[i-1])*((y_values[i]-y_values[i-1])/(x_values[i]-x_values[i-1]));
		}
	    }
	    return y_values[y_values.length-1]; // x is the last point
	}
	// point values are nearly equally distributed delta x = average_delta
	// start by looking at xi==x_values[0]+i*average_delta
	int i = (int)((x - x_values[0])/average_delta); if (i < 0) i = 0;
	if (i >= x_values.length) i = x_values.length-1;
	if (x == x_values[i]) return y_values[i];
	if (x > x_values[i]) {
	    // search upwards
	    for (int j = i+1; j<x_values.length; j++) {
		if (x < x_values[j]) {
		    return y_values[j-1]+(x-x_values[j-1])*((y_values[j]-y_values[j-1])/(x_values[j]-x_values[j-1]));
		}
	    }
	    return y_values[y_values.length-1];
	}
	// descending search
	for (int j = i-1; j>=0; j--) {
	    if (x > x_values[j]) {
		return y_values[j]+(x-x_values[j])*((y_values[j+1]-y_values[j])/(x_values[j+1]-x_values[j]));
	    }
	}
	// x is the first point
	return y_values[0];
    }

}
