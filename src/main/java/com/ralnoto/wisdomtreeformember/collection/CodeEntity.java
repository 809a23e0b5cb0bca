/*
 * Captcha fetch reply; rt holds the key, image URL and base64 image data.
 */
package com.ralnoto.wisdomtreeformember.collection;

/**
 * 获取验证码的实体类
 */
public class CodeEntity {
	public CodePic rt;

	//验证码信息数据
	public class CodePic{
		public String captchaKey;//验证码的key
		public String imageUrl;//验证码图片的URL
		public String imageStream;//验证码信息的base64编码格式

	}
}
