/*
 * Drives ReaderLib against card files: each test writes a card image into a temporary file and
 * opens the port at that path, so the reader serves that file's bytes. An M1 image is 64 blocks of
 * 16 bytes with keys in sector 1's trailer. An ID image is the 256-byte text, then the 1024-byte
 * photo, then any fingerprint bytes. The tests cover port handling, the antenna and card-type
 * preconditions, M1 key checks, block reads and writes, ID card calls, and the hex helpers. One
 * reader is shared by each test's methods, and close runs after every test.
 */
package com.alnefen.n53;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test lays a card file on the stand-in reader and opens the port at that file. */
@RunWith(RobolectricTestRunner.class)
public class ReaderLibTest {
	/**
	 * These are the key types passed to the key check. With the trailer below, 0x60 matches the
	 * trailer's first six bytes and 0x61 its last six.
	 */
	private static final byte KEY_A = 0x60, KEY_B = 0x61;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ReaderLib reader = new ReaderLib();

	@After
	public void close() {
		// This runs after every test, including openAndClose, which has already closed the port,
		// so the port gets closed a second time there.
		reader.BYYJ_CloseSerial();
	}

	/** An M1 card: block 0 starts with the UID 78 56 34 12; sector 1 has key A A0..A5, key B B0..B5. */
	private String m1Card() throws Exception {
		// Block 7, at byte 112, is the last block of sector 1 (blocks 4 to 7). Every other trailer
		// stays zero, so these keys never match there.
		byte[] memory = new byte[64 * 16];
		System.arraycopy(new byte[] { 0x78, 0x56, 0x34, 0x12 }, 0, memory, 0, 4);
		System.arraycopy(reader.HexString2Bytes("A0A1A2A3A4A5FF078069B0B1B2B3B4B5"), 0, memory, 7 * 16, 16);
		return open(memory);
	}

	/** An ID card: the resident's text message, the photo, then fingerprint data. */
	private String idCard(int fingerprintLength) throws Exception {
		byte[] card = new byte[1280 + fingerprintLength];
		System.arraycopy(MakeIDCardInfoTest.message(MakeIDCardInfoTest.RESIDENT), 0, card, 0, 256);
		System.arraycopy(MakeIDCardInfoTest.photo(), 0, card, 256, 1024);
		// Fingerprint byte i gets the low 8 bits of its file offset, so the first byte is (byte)
		// 1280 = 0 and the 512th is (byte) 1791 = -1.
		for (int i = 1280; i < card.length; i++)
			card[i] = (byte) i;
		return open(card);
	}

	private String open(byte[] card) throws Exception {
		// Each call makes a new file, so a second open in one test switches the reader to another
		// card without closing first.
		File file = folder.newFile();
		Files.write(file.toPath(), card);
		assertTrue(reader.BYYJ_OpenSerial(file.getPath()));
		// The path is returned so a test can reopen the same card and see what it wrote.
		return file.getPath();
	}

	@Test
	public void openAndClose() throws Exception {
		m1Card();
		reader.BYYJ_CloseSerial();
		// After close, the UID read fails with a non-zero code.
		assertNotEquals(0, reader.BYYJ_GetICCardUID(new byte[4]));
		assertFalse(reader.BYYJ_OpenSerial(new File(folder.getRoot(), "missing").getPath()));
	}

	@Test
	public void m1CallsNeedTheAntennaOnAndTypeA() throws Exception {
		m1Card();
		byte[] uid = new byte[4];
		assertTrue(reader.BYYJ_TrunOffAntenna());
		// With the antenna off the UID read fails. Likewise, the key check below fails under type
		// B until type A is set again.
		assertNotEquals(0, reader.BYYJ_GetICCardUID(uid));
		assertTrue(reader.BYYJ_TrunOnAntenna());
		assertEquals(0, reader.BYYJ_GetICCardUID(uid));
		assertTrue(reader.BYYJ_SetTypeB());
		assertNotEquals(0, reader.BYYJ_VerificationICCardPassword(KEY_A, (byte) 1, "A0A1A2A3A4A5"));
		assertTrue(reader.BYYJ_SetTypeA());
		assertEquals(0, reader.BYYJ_VerificationICCardPassword(KEY_A, (byte) 1, "A0A1A2A3A4A5"));
	}

	@Test
	public void m1UidAndCardNumber() throws Exception {
		m1Card();
		byte[] uid = new byte[4];
		byte[] number = new byte[10];
		assertEquals(0, reader.BYYJ_GetICCardUID(uid));
		assertEquals("78563412", reader.arrayByteToString(uid, 4));
		reader.makeCardNum(uid, number);
		// The UID bytes 78 56 34 12, read little-endian, give 0x12345678, which is 305419896. It
		// is written as nine ASCII digits into the ten-byte buffer.
		assertEquals("305419896", new String(number, 0, 9, StandardCharsets.US_ASCII));
	}

	@Test
	public void m1KeyCheck() throws Exception {
		m1Card();
		assertEquals(0, reader.BYYJ_VerificationICCardPassword(KEY_A, (byte) 1, "A0A1A2A3A4A5"));
		assertEquals(0, reader.BYYJ_VerificationICCardPassword(KEY_B, (byte) 1, "B0B1B2B3B4B5"));
		assertNotEquals(0, reader.BYYJ_VerificationICCardPassword(KEY_B, (byte) 1, "A0A1A2A3A4A5"));
		// Sector 2's trailer is all zeros, so key A fails there.
		assertNotEquals(0, reader.BYYJ_VerificationICCardPassword(KEY_A, (byte) 2, "A0A1A2A3A4A5"));
	}

	@Test
	public void m1BlockWriteThenRead() throws Exception {
		String port = m1Card();
		byte[] data = reader.HexString2Bytes("00112233445566778899AABBCCDDEEFF");
		byte[] read = new byte[16];
		assertEquals(0, reader.BYYJ_VerificationICCardPassword(KEY_A, (byte) 1, "A0A1A2A3A4A5"));
		assertEquals(0, reader.BYYJ_WriteICCardBlockData((byte) 5, data));
		// Block 8 is in sector 2, which was never verified, so the read fails even right after a
		// good key check on sector 1.
		assertNotEquals(0, reader.BYYJ_ReadICCardBlockData((byte) 8, read));
		reader.BYYJ_CloseSerial();
		// Reopening the same file after close shows that the written block outlives the open port.
		assertTrue(reader.BYYJ_OpenSerial(port));
		assertEquals(0, reader.BYYJ_VerificationICCardPassword(KEY_A, (byte) 1, "A0A1A2A3A4A5"));
		assertEquals(0, reader.BYYJ_ReadICCardBlockData((byte) 5, read));
		assertArrayEquals(data, read);
	}

	@Test
	public void idCardFindSelectAndAdd() throws Exception {
		idCard(0);
		assertEquals(0, reader.BYYJ_IDRequest());
		assertEquals(0, reader.BYYJ_IDSelect());
		assertEquals(0, reader.BYYJ_IDAdd());
		// Opening the M1 card replaces the ID card, and every ID call then fails.
		m1Card();
		assertNotEquals(0, reader.BYYJ_IDRequest());
		assertNotEquals(0, reader.BYYJ_IDSelect());
		assertNotEquals(0, reader.BYYJ_IDAdd());
	}

	@Test
	public void idCardUid() throws Exception {
		idCard(0);
		byte[] uid = new byte[8];
		assertEquals(0, reader.BYYJ_GetIDCardUID(uid));
		// Here the ID card's eight-byte UID equals the first eight text bytes: three name
		// characters and one padding space.
		assertArrayEquals("林晓明 ".getBytes(StandardCharsets.UTF_16LE), uid);
	}

	@Test
	public void samId() throws Exception {
		m1Card();
		byte[] hex = new byte[16];
		byte[] text = new byte[64];
		// The SAM ID is read with an M1 card on the reader, so it does not depend on an ID card.
		assertEquals(0, reader.BYYJ_GetIDCardSAMID(hex, text));
		assertNotEquals(0, hex[0]);
		assertTrue(new String(text, StandardCharsets.US_ASCII).trim().matches("[ -~]+"));
	}

	@Test
	public void readIdCardWithoutAndWithFingerprint() throws Exception {
		idCard(512);
		byte[] text = new byte[256], photo = new byte[1024], fingerprint = new byte[1024];
		int[] textLen = new int[1], photoLen = new int[1], fpLen = new int[1];
		assertEquals(0x90, reader.BYYJ_GetIDCardInfoWithoutFingerprintInfo(text, textLen, photo, photoLen));
		assertEquals(256, textLen[0]);
		assertEquals(1024, photoLen[0]);
		MakeIDCardInfo card = new MakeIDCardInfo(text, textLen[0]);
		assertEquals("110101199003070035", card.Get_ID_IDNo());
		assertEquals(126, card.getBmpfile(photo).getHeight());

		assertEquals(0x90, reader.BYYJ_GetIDCardInfoWithFingerprintInfo(text, textLen, photo, photoLen,
				fingerprint, fpLen));
		// The fingerprint length is whatever follows the photo in the file, 512 here. The second
		// read refills the text, so the name still parses.
		assertEquals(512, fpLen[0]);
		assertEquals((byte) 1280, fingerprint[0]);
		assertEquals((byte) 1791, fingerprint[511]);
		assertEquals("林晓明", new MakeIDCardInfo(text, textLen[0]).Get_ID_Name());
	}

	@Test
	public void lengthThatDoesNotFitWritesNothing() throws Exception {
		idCard(0);
		byte[] text = new byte[256], photo = new byte[512];
		int[] textLen = { -1 }, photoLen = { -1 };
		// The 512-byte photo buffer is too small for the 1024-byte photo, so the read returns -99.
		// It leaves textLen and text untouched, even though the text alone would fit.
		assertEquals(-99, reader.BYYJ_GetIDCardInfoWithoutFingerprintInfo(text, textLen, photo, photoLen));
		assertEquals(-1, textLen[0]);
		assertArrayEquals(new byte[256], text);
	}

	@Test
	public void hexTextToBytesAndBack() {
		byte[] bytes = reader.HexString2Bytes("01ABff7");
		// The trailing lone digit "7" is dropped and lower-case digits are accepted. The bytes
		// come back as upper-case hex.
		assertArrayEquals(new byte[] { 0x01, (byte) 0xAB, (byte) 0xFF }, bytes);
		assertEquals("01ABFF", reader.arrayByteToString(bytes, 3));
	}
}
