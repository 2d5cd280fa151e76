/*
 * Builds card text messages byte by byte and checks what MakeIDCardInfo reads from them: the card
 * type, the fields of each of the three layouts, the sex, nation and nationality code tables, and
 * the photo decode. ReaderLibTest reuses message, RESIDENT and photo to lay the same data on a
 * card file. Robolectric runs the tests because the photo comes back as an Android Bitmap.
 */
package com.alnefen.n53;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeIDCardInfoTest {

	/** A 256-byte card message: UTF-16LE spaces, with each text written at the offset before it. */
	static byte[] message(Object... offsetsAndTexts) {
		// Every even byte becomes ' ' and every odd byte stays 0, so each two-byte character is a
		// UTF-16LE space and any field left unwritten reads as blank.
		byte[] msg = new byte[256];
		for (int i = 0; i < msg.length; i += 2)
			msg[i] = ' ';
		for (int i = 0; i < offsetsAndTexts.length; i += 2) {
			// Offsets are byte offsets, so offset 248 is character 124. A text longer than its
			// field runs on into the next field.
			byte[] text = ((String) offsetsAndTexts[i + 1]).getBytes(StandardCharsets.UTF_16LE);
			System.arraycopy(text, 0, msg, (Integer) offsetsAndTexts[i], text.length);
		}
		return msg;
	}

	static MakeIDCardInfo card(Object... offsetsAndTexts) {
		// The length passed is always the full 256 bytes.
		return new MakeIDCardInfo(message(offsetsAndTexts), 256);
	}

	/** A 102x126 PNG photo padded with zeros to the 1024 bytes that a card holds. */
	static byte[] photo() throws Exception {
		BufferedImage image = new BufferedImage(102, 126, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The image is all black, and the zero padding comes after the PNG's end, so the decoder
		// still sees a 102x126 image.
		ImageIO.write(image, "png", png);
		return Arrays.copyOf(png.toByteArray(), 1024);
	}

	/**
	 * These are the offsets and texts of a resident card. The field widths follow from the gaps:
	 * for example, the address runs from byte 52 to byte 121, which is 35 characters.
	 */
	static final Object[] RESIDENT = { 0, "林晓明", 30, "1", 32, "01", 36, "19900307",
			52, "北京市东城区示例胡同12号", 122, "110101199003070035", 158, "北京市公安局东城分局",
			188, "20200115", 204, "长期" };

	@Test
	public void cardType() {
		MakeIDCardInfo resident = card();
		MakeIDCardInfo fpr = card(248, "I");
		MakeIDCardInfo gat = card(248, "J");
		assertEquals(0, resident.GetCardType());
		// A message with nothing at byte 248 gives type 0 and an empty type string.
		assertEquals("", resident.GetCardTypeToStr());
		assertEquals(1, fpr.GetCardType());
		assertEquals("I", fpr.GetCardTypeToStr());
		assertEquals(2, gat.GetCardType());
		assertEquals("J", gat.GetCardTypeToStr());
	}

	@Test
	public void residentIdFields() {
		MakeIDCardInfo id = card(RESIDENT);
		assertEquals("林晓明", id.Get_ID_Name());
		assertEquals("男", id.Get_ID_Sex());
		assertEquals("汉", id.Get_ID_Nation());
		assertEquals("19900307", id.Get_ID_Birth());
		assertEquals("北京市东城区示例胡同12号", id.Get_ID_Address());
		assertEquals("110101199003070035", id.Get_ID_IDNo());
		assertEquals("北京市公安局东城分局", id.Get_ID_Department());
		assertEquals("20200115", id.Get_ID_EffectDate());
		// The name comes back without its padding, but the expiry date keeps it: 2 characters at
		// 204 plus 6 blank ones fill the 16 bytes up to 220.
		assertEquals("长期      ", id.Get_ID_ExpireDate());
	}

	@Test
	public void gatFields() {
		MakeIDCardInfo gat = card(0, "陈嘉欣", 30, "2", 36, "19850612", 52, "广东省深圳市福田区示例路8号",
				122, "810000198506120026", 158, "深圳市公安局", 188, "20230301", 204, "20280301",
				220, "H01234567", 238, "03", 248, "J");
		assertEquals("陈嘉欣", gat.Get_GAT_Name());
		assertEquals("女", gat.Get_GAT_Sex());
		assertEquals("19850612", gat.Get_GAT_Birth());
		assertEquals("广东省深圳市福田区示例路8号", gat.Get_GAT_Address());
		assertEquals("810000198506120026", gat.Get_GAT_IDNo());
		assertEquals("深圳市公安局", gat.Get_GAT_Department());
		assertEquals("20230301", gat.Get_GAT_EffectDate());
		assertEquals("20280301", gat.Get_GAT_ExpireDate());
		assertEquals("H01234567", gat.Get_GAT_PassNumber());
		assertEquals("03", gat.Get_GAT_NumIssues());
	}

	@Test
	public void fprFields() {
		MakeIDCardInfo fpr = card(0, "SMITH JOHN", 120, "1", 122, "CAN110079060512", 152, "CAN",
				158, "史密斯", 188, "20210510", 204, "20310510", 220, "19790605", 240, "1100", 248, "I");
		// The English name also loses its inner space, so "SMITH JOHN" comes back as "SMITHJOHN"
		// rather than just trimmed.
		assertEquals("SMITHJOHN", fpr.Get_FPR_enName());
		assertEquals("史密斯", fpr.Get_FPR_cnName());
		assertEquals("男", fpr.Get_FPR_Sex());
		assertEquals("CAN110079060512", fpr.Get_FPR_IDNo());
		assertEquals("CAN", fpr.Get_FPR_NationalityCode());
		// The nationality lookup takes its code as an argument, so any code can be looked up on
		// any card, as with "USA" below.
		assertEquals("加拿大", fpr.Get_FPR_NationalityCodeToCNStr(fpr.Get_FPR_NationalityCode()));
		assertEquals("美国", fpr.Get_FPR_NationalityCodeToCNStr("USA"));
		assertEquals("20210510", fpr.Get_FPR_EffectDate());
		assertEquals("20310510", fpr.Get_FPR_ExpireDate());
		assertEquals("19790605", fpr.Get_FPR_Birth());
		assertEquals("1100", fpr.Get_FPR_DepartmentCode());
	}

	@Test
	public void photoDecodesToItsOwnSize() throws Exception {
		MakeIDCardInfo id = card(RESIDENT);
		Bitmap bitmap = id.getBmpfile(photo());
		assertEquals(102, bitmap.getWidth());
		assertEquals(126, bitmap.getHeight());
		// A null photo gives null instead of a Bitmap.
		assertNull(id.getBmpfile(null));
	}

	@Test
	public void unknownCodesGiveTheirPlaceholders() {
		// An unknown nation code gives "未知", while an unknown nationality code gives an empty
		// string.
		assertEquals("未知", card(32, "99").Get_ID_Nation());
		assertEquals("", card().Get_FPR_NationalityCodeToCNStr("ZZZ"));
	}

	@Test
	public void sexCodes() {
		String[] codes = { "0", "1", "2", "9", "5" };
		String[] sexes = { "未知", "男", "女", "未说明", "未定义" };
		// Each sex code is written alone at offset 30. "5" is not in the table, so it gets the
		// text for an undefined code.
		for (int i = 0; i < codes.length; i++)
			assertEquals(sexes[i], card(30, codes[i]).Get_ID_Sex());
	}
}
