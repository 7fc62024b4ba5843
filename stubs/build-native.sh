# 替身 (stub) 的构建：把 stubs/segmenter.c 编译成 GARLEREX50 与 SpliterOperator 加载的原生库。
# 参数：JDK 目录 (java.home)、类目录 (target/classes)；在项目根目录运行。
set -e
mkdir -p "$2/data/libs" lib
gcc -shared -fPIC -O2 -I"$1/include" -I"$1/include/linux" stubs/segmenter.c -o "$2/data/libs/libGARLEREX5064.so"
cp "$2/data/libs/libGARLEREX5064.so" lib/Spliter.dll
