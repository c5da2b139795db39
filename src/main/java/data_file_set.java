/**
 * Collects data files in an array and merges their ranges. Each find_*_range call has every file
 * compute its own bounds, then keeps the smallest minimum and largest maximum; with no files the
 * bounds stay NaN.
 */
class data_file_set {

   
   public data_file[] flist = new data_file[0];
   public double min_x = Double.NaN, max_x = Double.NaN,
                 min_y = Double.NaN, max_y = Double.NaN;


   /**
    * Grows the array by copying it on every call, so n adds copy O(n²) elements in total.
    */
   data_file add(data_file df) {
      data_file[] newlist = new data_file[flist.length + 1];
      for (int i = 0; i < flist.length; i++)
         newlist[i] = flist[i];
      newlist[flist.length] = df;
      flist = newlist;
      return df;
   }


   public void find_x_range() {
      int i;
      int limit = flist.length;
      for (i = 0; i < limit; i++)
         flist[i].find_x_range();
      if (limit > 0) {
         min_x = flist[0].min_x;
         max_x = flist[0].max_x;
      }
      for (i = 0; i < limit; i++) {
         // If the first file's bound is NaN, the next file's value replaces it. A NaN in a later
         // file fails both comparisons and is skipped.
         if (Double.isNaN(min_x) || flist[i].min_x < min_x)
            min_x = flist[i].min_x;
         if (Double.isNaN(max_x) || flist[i].max_x > max_x)
            max_x = flist[i].max_x;
      }
   }


   public void find_y_range() {
      int i;
      int limit = flist.length;
      for (i = 0; i < limit; i++)
         flist[i].find_y_range();
      if (limit > 0) {
         min_y = flist[0].min_y;
         max_y = flist[0].max_y;
      }
      for (i = 0; i < limit; i++) {
         if (Double.isNaN(min_y) || flist[i].min_y < min_y)
            min_y = flist[i].min_y;
         if (Double.isNaN(max_y) || flist[i].max_y > max_y)
            max_y = flist[i].max_y;
      }
   }

}
