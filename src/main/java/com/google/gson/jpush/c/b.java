/*
 * Rewrites a reader's pending peek state. Readers of type h handle this through their own o()
 * method. For other readers the stored peek code is mapped to a different code, and any other code
 * raises an IllegalStateException whose text joins four constant fragments with details taken from
 * the reader. The static block fills those four fragments once, at class load.
 */
package com.google.gson.jpush.c;

import com.google.gson.jpush.a.a.h;
import com.google.gson.jpush.a.u_2;

final class b
  extends u_2
{
  private static final String[] z;
  
  // decodes the obfuscated message parts
  static
  {
    String[] parts = new String[4];
    String encoded = "";
    int state = -1;
    String[] target = parts;
    int slot = 0;
    // Each pass XORs the characters with five keys cycled by position modulo 5, then the state
    // switch stores the result in the next slot.
    next: for (;;)
    {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index;
      int decoded;
      if (length <= 1)
      {
        index = 0;
        decoded = 0;
      }
      else
      {
        index = 0;
        decoded = 1;
      }
      for (;;)
      {
        if (decoded == 0)
        {
          int position = index;
          char[] buffer = chars;
          for (;;)
          {
            char ch = buffer[index];
            int key;
            switch (position % 5)
            {
            case 0: 
              key = 5;
              break;
            case 1: 
              key = 'W';
              break;
            case 2: 
              key = ' ';
              break;
            case 3: 
              key = 'a';
              break;
            default: 
              key = 'Y';
            }
            buffer[index] = ((char)(key ^ ch));
            index = position + 1;
            if (length != 0) {
              break;
            }
            buffer = chars;
            position = index;
            index = length;
          }
          decoded = 1;
          continue;
        }
        if (length <= index)
        {
          String value = new String(chars).intern();
          // States run -1, 0, 1, 2 and fill slots 0, 1, 2 and 3 in that order; only the last state
          // publishes the array to z and leaves the loop.
          switch (state)
          {
          case 0: 
            parts[slot] = value;
            encoded = "";
            slot = 2;
            parts = target;
            state = 1;
            continue next;
          case 1: 
            parts[slot] = value;
            slot = 3;
            parts = target;
            encoded = "";
            state = 2;
            continue next;
          case 2: 
            parts[slot] = value;
            z = target;
            break next;
          default: 
            parts[slot] = value;
            encoded = "";
            slot = 1;
            parts = target;
            state = 0;
            continue next;
          }
        }
        decoded = 0;
      }
    }
  }
  
  @Override
  public final void a(a reader)
  {
    if (reader instanceof h)
    {
      ((h)reader).o();
    }
    else
    {
      int peeked = reader.i;
      // When the stored code is 0 it is first recomputed through a.access$5600 before mapping.
      if (peeked == 0) {
        peeked = a.access$5600(reader);
      }
      // Only three codes are accepted: 13 becomes 9, 12 becomes 8 and 14 becomes 10, each written
      // back to the reader's i field.
      if (peeked == 13) {
        reader.i = 9;
      } else if (peeked == 12) {
        reader.i = 8;
      } else if (peeked == 14) {
        reader.i = 10;
      } else {
        // Fragments are used in the order 3, 0, 2, 1, interleaved with the results of the reader's
        // f(), a.access$5700, u() and q().
        throw new IllegalStateException(z[3] + reader.f() + z[0] + a.access$5700(reader) + z[2] + reader.u() + z[1] + reader.q());
      }
    }
  }
}
