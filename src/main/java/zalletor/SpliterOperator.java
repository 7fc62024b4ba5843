/*
 * Java wrapper around a native segmenter. The library is loaded from lib/Spliter.dll under the
 * working directory when the class initializes. getInstance lazily builds one shared instance,
 * which calls init, sets tag style 2 and output format 0. All native methods are synchronized on
 * the instance, so concurrent calls run one at a time.
 */
package zalletor;

public class SpliterOperator {
	private static SpliterOperator instance = null;

	
	
	static {
		String dll_path = "lib/Spliter.dll";
		String curDir = System.getProperty("user.dir");
		// System.load needs an absolute path, hence the working-directory prefix.
		System.load(curDir + "/" + dll_path);
	}

	private SpliterOperator() {
		init();
		setTagStyle(2);
		setOutputFormat(0);
	}

	//整个程序中只有一个SpliterOperator的实例。
	public synchronized static SpliterOperator getInstance() {
		if (instance == null)
			instance = new SpliterOperator();		
		return instance;
	}

	public synchronized native void init();//初始化

	public synchronized native void setTagStyle(int tagStyle);//设置词性标注集
	public synchronized native int getTagStyle();

	public synchronized native void setOutputFormat(int outputFormat);//设置输出格式
	public synchronized native int getOutputFormat();

	public synchronized native String paragraphProcessing(String sText);//分词，返回分词结果字符串。

	public synchronized native void fileProcessing(String sInputFile, String sOutputFile);//对文件内容进行分词，需要传入输出文件路径。

	public synchronized native void cleanUp();

	public static void main(String[] args) {
		SpliterOperator split1 = new SpliterOperator();
		System.out.println(split1.paragraphProcessing("巴拿马和美国都是国家地区，汉族是一个民族。"));
		String str = "(（巴拿马）和（美国）都是国家)地区，汉族是一个民族。";
		// The non-greedy ASCII pattern runs first and ends at the first ')'. It removes everything
		// through 国家), full-width pairs included, leaving 地区，汉族是一个民族。 for the second replace.
		str = str.replaceAll("\\(.*?\\)", "").replaceAll("（.*?）", "");
		System.out.println(str);
	}

}
