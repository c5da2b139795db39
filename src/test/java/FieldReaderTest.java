/*
 * Checks FieldReader's splitting of fields, its handling of line ends and what it returns at the
 * end of input.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.StringReader;
import org.junit.jupiter.api.Test;

class FieldReaderTest {

   @Test
   void splits_lines_into_fields() {
      FieldReader fr = new FieldReader(new BufferedReader(new StringReader("a  b\tc\n\nd\n")));
      // An empty string is expected after each line's fields, so the blank line gives one on its
      // own.
      String[] expected = { "a", "b", "c", "", "", "d", "" };
      for (String e : expected)
         assertEquals(e, fr.next_field());
      assertNull(fr.next_field());
   }

}
