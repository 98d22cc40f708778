// Build preparation, run by gmavenplus in generate-sources (see pom.xml):
// 1. each AAR dependency is unpacked; its classes.jar (jetified when it still names android.support)
//    becomes the artifact's file, so that it is on the compile and test class paths;
// 2. aapt 10 links the app's res/ with every AAR's res/ against Debian's framework-res.apk and writes
//    one R class per package (the app's, the packages the code imports R from, every AAR's) and the
//    resource package that Robolectric loads;
// 3. the first commit's sources, less the files named in build-excluded.txt, are copied to the tree
//    that the compilers read;
// 4. Robolectric's test_config.properties points at the manifest and the resource package.
import java.nio.file.*
import java.util.zip.*
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
def rDir = new File(project.properties['r.src'])
def included = new File(project.properties['included.src'])
aarDir.mkdirs()

def unzip = { File zip, File to ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(to, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zf.getInputStream(e) }
        }
    }
}

def jarNames = { File jar ->
    def names = []
    new ZipFile(jar).withCloseable { zf -> zf.entries().each { names << it.name } }
    names
}

def needsJetifier = { File jar ->
    // only libraries built against the old support library alone
    boolean support = false, androidx = false
    new ZipFile(jar).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.name.endsWith('.class')) {
                def text = new String(zf.getInputStream(e).bytes, 'ISO-8859-1')
                if (text.contains('android/support/')) support = true
                if (text.contains('androidx/')) androidx = true
            }
        }
    }
    support && !androidx
}

def jetify = { File from, File to ->
    def cfg = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
    def companion = com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null)
    def processor = companion.createProcessor3(cfg, false, false, false, false, false, (String) null)
    processor.transform2([new com.android.tools.build.jetifier.processor.FileMapping(from, to)] as Set, false, true)
}

// 1. AARs
def resDirs = []
def packages = [] as LinkedHashSet
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}_${a.artifactId}_${a.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir()
        unzip(a.file, dir)
        def classes = new File(dir, 'classes.jar')
        if (classes.exists() && needsJetifier(classes)) {
            def jetified = new File(dir, 'classes-jetified.jar')
            jetify(classes, jetified)
            classes.delete()
            jetified.renameTo(classes)
        }
        def res = new File(dir, 'res')
        if (res.exists()) fixResources(res)
        stamp.text = 'ok'
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        // an AAR without code: an empty jar keeps the class path valid
        new ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = jarHandler
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length > 0) resDirs << res
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.exists()) {
        def m = (manifest.text =~ /package="([^"]+)"/)
        if (m.find()) packages << m.group(1)
    }
}

// aapt 10 reads only the forms that the old aapt knew: rewrite what aapt2 accepts and it refuses
def fixResources(File res) {
    def declaredIds = [] as Set
    def usedIds = [] as Set
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        (text =~ /<item[^>]*type="id"[^>]*name="([^"]+)"/).each { declaredIds << it[1] }
        (text =~ /<item[^>]*name="([^"]+)"[^>]*type="id"/).each { declaredIds << it[1] }
        (text =~ /<id name="([^"]+)"/).each { declaredIds << it[1] }
        (text =~ /@id\/([A-Za-z0-9_.]+)/).each { usedIds << it[1] }
    }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
        def text = f.getText('UTF-8')
        def orig = text
        text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        text = text.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
        // inside declare-styleable: android: attrs take no format, and an attr is listed once
        text = text.replaceAll(/(?s)<declare-styleable\b.*?<\/declare-styleable>/) { String block ->
            def seen = [] as Set
            block = block.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            block = block.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
            block.replaceAll(/(?s)<attr name="([^"]+)"(\s*\/>|[^\/]*?>.*?<\/attr>)\s*/) { all, name, rest ->
                seen.add(name) ? all : ''
            }
        }
        if (text != orig) f.setText(text, 'UTF-8')
    }
    // an id may be used before the layout that declares it with @+id: declare it in values
    def missing = usedIds - declaredIds
    if (missing) {
        def values = new File(res, 'values')
        values.mkdirs()
        new File(values, 'zz_declared_ids.xml').setText(
                '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
                missing.collect { "    <item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8')
    }
}

// 2. aapt
def appRes = new File(base, 'src/main/res')
// Numeric ids in the code (app/ui/ids/ViewIds, app/res/StringResources, MiscRes) keep their values: each
// id that they hold, and each other name that the linked resources define, is pinned in a generated public.xml.
// app/res/AnimRes can't be pinned: its anim type is 0x01, which aapt 10 keeps for attr; no code reads it.
def held = [:]
['src/main/java/app/ui/ids/ViewIds.java': 'id', 'src/main/java/app/res/StringResources.java': 'string',
 'src/main/java/app/res/MiscRes.java': 'array'].each { path, type ->
    (new File(base, path).text =~ /(\w+)\s*=\s*(\d{10})\s*;/).each { held["$type/${it[1]}".toString()] = Long.parseLong(it[2]) }
}
def defined = [] as Set
([appRes] + resDirs).each { dir ->
    dir.eachFileRecurse { f ->
        def folder = f.parentFile.name.split('-')[0]
        def name = f.name.replaceAll(/\..*$/, '')
        if (folder in ['anim', 'raw']) defined << "$folder/$name".toString()
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        (text =~ /@\+id\/(\w+)/).each { defined << "id/${it[1]}".toString() }
        if (folder == 'values') {
            (text =~ /<item[^>]*type="id"[^>]*name="(\w+)"|<item[^>]*name="(\w+)"[^>]*type="id"/).each { defined << "id/${it[1] ?: it[2]}".toString() }
            (text =~ /<string name="(\w+)"/).each { defined << "string/${it[1]}".toString() }
            (text =~ /<(?:string-array|integer-array|array) name="(\w+)"/).each { defined << "array/${it[1]}".toString() }
        }
    }
}
def publicDir = new File(target, 'generated-res/values')
publicDir.mkdirs()
new File(publicDir, 'public.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        held.findAll { k, v -> k in defined || k.startsWith('id/') }.collect { k, v ->
            def (type, name) = k.split('/')
            "    <public type=\"$type\" name=\"$name\" id=\"0x${Long.toHexString(v)}\"/>"
        }.join('\n') + '\n</resources>\n', 'UTF-8')
// every id that the code holds is declared (aapt 10 pins an id only when values declare it)
new File(publicDir, 'ids.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        held.keySet().findAll { it.startsWith('id/') }.collect {
            "    <item type=\"id\" name=\"${it.substring(3)}\"/>"
        }.join('\n') + '\n</resources>\n', 'UTF-8')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def assets = new File(base, 'src/main/assets')
def apk = new File(target, 'resources.ap_')
def extra = (['app', 'space.garlario.library'] + packages.toList()).unique() - ['space.garlario.x']
rDir.deleteDir()
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', appRes.path, '-S', publicDir.parentFile.path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.exists()) cmd += ['-A', assets.path]
cmd += ['-J', rDir.path, '-F', apk.path, '--extra-packages', extra.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err)
}

// 3. sources in the build
def excluded = [] as Set
def listFile = new File(base, 'build-excluded.txt')
if (listFile.exists()) {
    listFile.eachLine { line ->
        line = line.trim()
        if (line && !line.startsWith('#')) excluded << line
    }
}
included.deleteDir()
def srcRoot = new File(base, 'src/main/java').toPath()
Files.walk(srcRoot).filter { Files.isRegularFile(it) }.forEach { p ->
    def rel = 'src/main/java/' + srcRoot.relativize(p).toString().replace('\\', '/')
    if (!excluded.contains(rel)) {
        def out = included.toPath().resolve(srcRoot.relativize(p))
        Files.createDirectories(out.parent)
        Files.copy(p, out)
    }
}
project.addCompileSourceRoot(rDir.path)
if (new File(base, 'stubs').exists()) project.addCompileSourceRoot(new File(base, 'stubs').path)

// 4. Robolectric
def cfgDir = new File(target, 'test-classes/com/android/tools')
cfgDir.mkdirs()
new File(cfgDir, 'test_config.properties').text =
        "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=space.garlario.x\n"
