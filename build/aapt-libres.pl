#!/usr/bin/perl
# Rewrites one library's res/ (a copy) into the forms that Debian's aapt 1 reads:
# <id name="x"/> becomes <item type="id" name="x"/>, each <macro> is put in place of its
# @macro/ references and dropped, an attribute named twice in one declare-styleable keeps its
# first line, a format given to an android: attribute goes, as do the attributes and the -v31+
# folders the API 29 framework-res.apk lacks (android:lStar, ...); @id/ in files becomes @+id/.
use strict; use warnings; use File::Find;
my $dir = shift or die "usage: aapt-libres.pl <res dir>\n";
# Folders for API 31 and later name framework resources that the API 29 framework lacks.
for (glob("$dir/*")) { system('rm', '-rf', $_) if -d $_ && m{-v(3[1-9]|[4-9]\d)(-[^/]*)?$}; }
my @files; find(sub { push @files, $File::Find::name if /\.xml$/ }, $dir);
my (%macro, %text);
for my $f (@files) {
    local $/; open my $h, '<', $f or die "$f: $!"; $text{$f} = <$h>; close $h;
    while ($text{$f} =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/sg) { $macro{$1} = $2; }
}
for my $f (@files) {
    my $t = $text{$f}; my $o = $t;
    $t =~ s/<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*//sg;
    for (1 .. 5) { last unless $t =~ s/\@macro\/([\w.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge; }
    $t =~ s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    $t =~ s/<id\s+name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
    $t =~ s/\s+android:(lStar)="[^"]*"//g;
    $t =~ s/[ \t]*<attr\s+name="android:(lStar)"\s*\/>[ \t]*\n?//g;
    $t =~ s/<dimen\s+name="([^"]+)"\s*>\s*([\d.]+%)\s*<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    $t =~ s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g;
    $t =~ s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g;
    $t =~ s/"\@id\//"\@+id\//g unless $f =~ m{/values[^/]*/[^/]+$};
    $t =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
        my ($a, $b, $c) = ($1, $2, $3); my %seen;
        $b =~ s/[ \t]*<attr\s+name="([^"]+)"\s*\/>[ \t]*\n?/$seen{$1}++ ? '' : $&/ge;
        $a . $b . $c }sge;
    next if $t eq $o;
    open my $h, '>', $f or die "$f: $!"; print $h $t; close $h;
}
