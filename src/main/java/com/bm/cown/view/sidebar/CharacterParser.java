/*
 * Turns each character of a string into a pinyin syllable, using a lookup built once from a fixed
 * table. Characters not in the table are left unchanged. A single shared instance is handed out.
 */
package com.bm.cown.view.sidebar;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Chinese characters into pinyin (lower case, no tones) from a small table of the characters
 * the names use; other characters are kept as they are.
 */
public class CharacterParser {
	/**
	 * Entries come in pairs: a syllable followed by a string of every character that reads as it.
	 * The loader depends on this syllable-then-characters order.
	 */
	private static final String[] TABLE = {
			"a", "阿", "an", "安", "bai", "白百", "bao", "包", "cao", "曹", "chen", "陈", "cheng", "程成", "cui", "崔",
			"deng", "邓", "diao", "调", "ding", "丁", "du", "杜度", "en", "嗯", "fan", "范", "fang", "方", "feng", "冯", "fu", "服",
			"gao", "高", "guan", "管", "gong", "工", "guo", "郭国", "han", "韩", "he", "何", "hu", "胡户", "huang", "黄",
			"jian", "监建", "jiang", "江蒋", "jie", "杰", "jin", "金", "jing", "静", "ke", "客", "kong", "孔", "li", "李理丽力", "liang", "梁",
			"lin", "林", "liu", "刘", "lu", "卢陆", "luo", "罗", "ma", "马", "min", "敏", "ming", "明", "pan", "潘", "qiang", "强",
			"shi", "师", "song", "宋", "su", "苏", "sun", "孙", "tang", "唐", "tian", "田", "wang", "王网", "wei", "伟魏",
			"wu", "吴武", "xiao", "小萧", "xie", "谢", "xin", "新", "xu", "徐许", "yang", "杨", "ye", "叶", "yong", "用",
			"yuan", "员袁", "yu", "于余", "ce", "测", "zeng", "曾", "zhang", "张", "zhao", "赵", "zheng", "郑", "zhou", "周",
			"zhu", "朱"};
	private static final Map<Character, String> MAP = new HashMap<>();
	private static final CharacterParser INSTANCE = new CharacterParser();

	static {
		// Steps by two through the pairs; if a character were listed under two syllables, the
		// later one would win, because put overwrites.
		for (int i = 0; i < TABLE.length; i += 2) {
			for (char c : TABLE[i + 1].toCharArray()) {
				MAP.put(c, TABLE[i]);
			}
		}
	}

	public static CharacterParser getInstance() {
		return INSTANCE;
	}

	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		for (char c : chs.toCharArray()) {
			// Each character is looked up on its own and the syllables are joined with no
			// separator. Two table characters read as "wang" and "li" give "wangli", while a Latin
			// letter or digit passes through unchanged.
			String py = MAP.get(c);
			sb.append(py != null ? py : String.valueOf(c));
		}
		return sb.toString();
	}
}
