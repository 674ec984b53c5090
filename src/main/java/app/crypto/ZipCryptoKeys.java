/*
 * Keeps the three 32-bit keys of the traditional ZIP stream cipher. A CRC-32 table is built once
 * when the class loads. initKeys resets the keys and feeds in the password bytes. updateKeys then
 * advances the keys one byte at a time through that table.
 */
package app.crypto;

import app.util.StringBytes;

public class ZipCryptoKeys {
  // CRC-32 lookup table for the reversed polynomial 0xEDB88320
  public static final int[] CRC_TABLE = new int[256];
  
  public final int[] keys = new int[3];
  
  static {
    for (int i = 0; i < 256; i++) {
      int k = i;
      int j;
      for (j = 0; j < 8; j++) {
        if ((k & 0x1) == 1) {
          k = k >>> 1 ^ 0xEDB88320;
        } else {
          k >>>= 1;
        } 
      } 
      CRC_TABLE[i] = k;
    } 
  }
  
  public void initKeys(char[] password) {
    this.keys[0] = 305419896;
    this.keys[1] = 591751049;
    this.keys[2] = 878082192;
    for (byte pwd : StringBytes.toBytes(password))
      updateKeys((byte)(pwd & 0xFF)); 
  }
  
  // advances the three cipher keys by one byte
  public void updateKeys(byte charAt) {
    this.keys[0] = this.keys[0] >>> 8 ^ CRC_TABLE[(this.keys[0] ^ charAt) & 0xFF];
    this.keys[1] = this.keys[1] + (this.keys[0] & 0xFF);
    this.keys[1] = this.keys[1] * 134775813 + 1;
    // keys[2] mixes in the top byte of the just-updated keys[1], so these three updates must run
    // in this order.
    this.keys[2] = this.keys[2] >>> 8 ^ CRC_TABLE[(this.keys[2] ^ (byte)(this.keys[1] >> 24)) & 0xFF];
  }
}
