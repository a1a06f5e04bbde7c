/*
 * Writes non-negative numbers as right-aligned octal digits into fixed-width byte fields and reads
 * them back. writeOctal ends the field with a space and then a null. The other two writers reuse
 * it: the truncated variant drops the final byte, and the terminated variant swaps the last two
 * bytes. parseOctal skips leading spaces and zeros, then stops at a null or at a later space.
 */
package com.jalnovo.dssmith.android;

// octal number fields padded with spaces
public class OctalUtils
{
   public static int writeOctal(long value, byte[] bytes, int offset, int length)
   {
      try
      {
         // Example: value 8 with length 6 gives two spaces, '1', '0', a space and a null; high
         // digits that do not fit are dropped.
         int idx = length - 1;
         bytes[offset + idx--] = 0; // Trailing null
         bytes[offset + idx--] = (byte) ' ';

         if (value == 0)
            bytes[offset + idx--] = (byte) '0';
         else
            for (long val = value; idx >= 0 && val > 0; --idx)
            {
               bytes[offset + idx] = (byte) ((byte) '0' + (byte) (val & 7));
               val = val >> 3;
            }

         for (; idx >= 0; --idx)
            bytes[offset + idx] = (byte) ' ';
      }
      catch(AppRuntimeException3 e)
      {
         return 0;
      }

      return offset + length;
   }

   public static int writeOctalTruncated(long value, byte[] bytes, int offset, int length)
   {
      try
      {
         // Writes into length+1 bytes and copies only the first length, so the trailing null is
         // left out.
         byte[] tmp = new byte[length + 1];

         writeOctal(value, tmp, 0, length + 1);
         System.arraycopy(tmp, 0, bytes, offset, length);
      }
      catch(AppRuntimeException3 e)
      {
         return 0;
      }

      return offset + length;
   }

   public static long parseOctal(byte[] bytes, int offset, int length)
   {
      long result = 0;
      boolean stillPadding = true;

      int end = offset + length;

      for (int i = offset; i < end; ++i)
      {
         if (bytes[i] == 0)
            break;
         else
            if (bytes[i] == (byte) ' ' || bytes[i] == '0')
            {
               if (stillPadding)
                  continue;

               if (bytes[i] == (byte) ' ')
                  break;
            }

         stillPadding = false;

         // Each digit shifts the total three bits left, so "17" parses to 1*8+7 = 15.
         result = (result << 3) + (bytes[i] - '0');
      }

      return result;
   }

   public static int writeOctalTerminated(long value, byte[] bytes, int offset, int length)
   {
      try
      {
         writeOctal(value, bytes, offset, length);

         // end the field with a null followed by a space
         bytes[offset + length - 1] = (byte) ' ';
         bytes[offset + length - 2] = (byte) '\000';

         return offset + length;
      }
      catch(AppRuntimeException3 e)
      {
      }
      return 0;
   }
}
